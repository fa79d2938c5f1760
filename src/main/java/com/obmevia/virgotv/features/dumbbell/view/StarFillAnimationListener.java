/*
 * Links the fill step of the star sequence to the circle step: the filled star appears when its
 * animation starts, and when that animation ends the circle animation begins and the empty star is
 * removed.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.view.View;
import android.view.animation.Animation;

class StarFillAnimationListener implements Animation.AnimationListener{
    final DumbbellStarView starView;

    StarFillAnimationListener(DumbbellStarView starView) {
        this.starView = starView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        starView.mStarCircleView.startAnimation(starView.circleAnimation);
        starView.mEmptyStar.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        starView.mFilledStar.setVisibility(View.VISIBLE);
    }
}
