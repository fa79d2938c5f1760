/*
 * Runs when the sliding exit animation ends: clears both the main text and its result label, then
 * removes the text view from layout.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.view.View;
import android.view.animation.Animation;

class ClearTextAnimationListener implements Animation.AnimationListener{
    final SlideOutAnimationListener owner;

    ClearTextAnimationListener(SlideOutAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.textView.setText("");
        owner.textView.resultLabel.setText("");
        // GONE rather than INVISIBLE, so the empty view stops taking layout space.
        owner.textView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
