/*
 * Click handler that pauses the video and the timer, then asks the fragment's listener to exit; it
 * does nothing while the Bluetooth view is showing.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final DumbbellExercisFragment outer;

    PlayPauseClickListener(DumbbellExercisFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void onClick(View v) {
        if (outer.isBtVisible()) {
            return;
        }
        outer.mVideoView.pause();
        outer.timer.pause();
        // listener must be set before this click can fire.
        outer.listener.onExerciseExit();
    }
}
