/*
 * Shows the star's circle view only while its animation runs: visible at start, invisible at end.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.view.View;
import android.view.animation.Animation;

class StarCircleAnimationListener implements Animation.AnimationListener {
    final DumbbellStarView starView;

    StarCircleAnimationListener(DumbbellStarView starView) {
        this.starView = starView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the circle's layout space, so the star views around it do not shift.
        starView.mStarCircleView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        starView.mStarCircleView.setVisibility(View.VISIBLE);
    }
}
