/*
 * Removes the result text view from layout once its hide animation ends; start and repeat do
 * nothing.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.view.View;
import android.view.animation.Animation;

class HideTextAnimationListener implements Animation.AnimationListener{
    final DumbbellActionResultTextView textView;

    HideTextAnimationListener(DumbbellActionResultTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE frees the view's layout space, not just its pixels.
        textView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
