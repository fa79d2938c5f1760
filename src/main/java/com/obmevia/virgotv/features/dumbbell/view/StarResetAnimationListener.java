/*
 * At the end of its animation, resets the filled star to its plain image and chains straight into
 * the upward animation stored on the star view.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.view.View;
import android.view.animation.Animation;

import com.obmevia.virgotv.R;

class StarResetAnimationListener implements Animation.AnimationListener {
    final DumbbellStarView starView;

    StarResetAnimationListener(DumbbellStarView starView) {
        this.starView = starView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        starView.mFilledStar.setImageResource(R.drawable.ic_diamod_star_30dp);
        // starView.upAnimation must already be built, because it is passed straight to
        // startAnimation.
        starView.mFilledStar.startAnimation(starView.upAnimation);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        starView.mFilledStar.setVisibility(View.VISIBLE);
    }
}
