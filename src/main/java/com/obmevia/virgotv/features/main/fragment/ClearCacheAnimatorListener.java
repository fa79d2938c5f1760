/*
 * Resets MainFragment's clear-cache label to its default string once the animation it is attached
 * to stops. Both the normal end and a cancel restore the text, so the label is reset however the
 * animation stops.
 */
package com.obmevia.virgotv.features.main.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.obmevia.virgotv.R;

class ClearCacheAnimatorListener extends AnimatorListenerAdapter {

    final MainFragment mainFragment;

    ClearCacheAnimatorListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        mainFragment.mClearCacheTv.setText(R.string.clear_cache);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        mainFragment.mClearCacheTv.setText(R.string.clear_cache);
    }
}
