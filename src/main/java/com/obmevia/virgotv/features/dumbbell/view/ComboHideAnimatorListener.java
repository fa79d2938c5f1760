/*
 * Hides the combo view once its hide animator finishes; the other callbacks only defer to the
 * adapter's empty defaults.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ComboHideAnimatorListener extends AnimatorListenerAdapter {

    final DumbbellComboView comboView;

    ComboHideAnimatorListener(DumbbellComboView dumbbellComboView) {
        comboView = dumbbellComboView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // No extra work on cancel; the hiding is done in onAnimationEnd.
        super.onAnimationCancel(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Animator also reports end after a cancel, so a cancelled hide still removes the view
        // from layout.
        comboView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationPause(Animator animation) {
        super.onAnimationPause(animation);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
    }

    @Override
    public void onAnimationResume(Animator animation) {
        super.onAnimationResume(animation);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
