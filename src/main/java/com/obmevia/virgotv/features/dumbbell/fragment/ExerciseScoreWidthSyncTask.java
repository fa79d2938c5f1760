/*
 * Runnable for the exercise fragment. It stops when mScoreView is null and otherwise gives
 * mDumbbellScoreProgressView exactly mStarView's width in pixels.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import android.view.ViewGroup;

/**
 * Sizes the score progress view to the star view's width, once the star view is laid out.
 */
class ExerciseScoreWidthSyncTask implements Runnable {
    final DumbbellExercisFragment outer;

    ExerciseScoreWidthSyncTask(DumbbellExercisFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void run() {
        if (outer.mScoreView == null) return;
        // This is 0 until the star view has been laid out.
        int w = outer.mStarView.getWidth();
        ViewGroup.LayoutParams lp = outer.mDumbbellScoreProgressView.getLayoutParams();
        // For example, a star view 300 px wide gives a progress view width of 300, and
        // setLayoutParams then applies it.
        lp.width = w;
        outer.mDumbbellScoreProgressView.setLayoutParams(lp);
    }
}
