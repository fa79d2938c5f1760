/*
 * Cleans up one indicator image after its animator set finishes by posting a RemoveIndicatorTask
 * to the indicator's handler; it carries the image and the set that task needs.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.widget.ImageView;

class IndicatorAnimatorListener extends AnimatorListenerAdapter {
    final DumbbellActionIndicator indicator;
    final ImageView imageView;
    final AnimatorSet animatorSet;

    IndicatorAnimatorListener(DumbbellActionIndicator dumbbellActionIndicator, ImageView imageViewArg, AnimatorSet animatorSetArg) {
        indicator = dumbbellActionIndicator;
        imageView = imageViewArg;
        animatorSet = animatorSetArg;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Posted rather than run inline, so the set is cancelled and removed from its list after
        // this callback returns rather than during end dispatch.
        indicator.handler.post(new RemoveIndicatorTask(this));
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }

}
