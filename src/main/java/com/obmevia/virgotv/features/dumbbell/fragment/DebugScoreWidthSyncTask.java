/*
 * Runnable that reads the debug fragment's view fields directly. It stops when mScoreView is null;
 * otherwise it copies mStarView's width to mDumbbellScoreProgressView.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import android.view.ViewGroup;

/**
 * Sizes the score progress view to the star view's current width.
 */
class DebugScoreWidthSyncTask implements Runnable {
    final DumbbellExercisActionDebugFragment outer;

    DebugScoreWidthSyncTask(DumbbellExercisActionDebugFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void run() {
        if (outer.mScoreView == null) return;
        // getWidth() is 0 until the star view has been laid out, so run this after layout.
        int w = outer.mStarView.getWidth();
        ViewGroup.LayoutParams lp = outer.mDumbbellScoreProgressView.getLayoutParams();
        lp.width = w;
        // Assigning the params back, rather than only editing the field, is what makes the view
        // lay out again.
        outer.mDumbbellScoreProgressView.setLayoutParams(lp);
    }
}
