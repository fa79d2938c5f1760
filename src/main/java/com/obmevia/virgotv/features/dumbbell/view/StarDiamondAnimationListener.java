/*
 * After the star's animation ends, swaps the filled star image to the diamond drawable and starts
 * it as a frame animation.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;

import com.obmevia.virgotv.R;

class StarDiamondAnimationListener implements Animation.AnimationListener {
    final DumbbellStarView starView;

    StarDiamondAnimationListener(DumbbellStarView starView) {
        this.starView = starView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        starView.mFilledStar.setImageResource(R.drawable.dumbbell_diamond_star);
            // The cast holds only while that drawable resource is an animation-list; any other
            // resource type would throw ClassCastException here.
            AnimationDrawable animationDrawable = (AnimationDrawable) starView.mFilledStar.getDrawable();
            animationDrawable.start();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
