/*
 * Pause button handler for the debug exercise fragment: it does nothing while the Bluetooth
 * connect view is visible; otherwise it pauses the video and the action timer, then calls
 * onPauseRequested.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import android.view.View;

class PauseClickListener implements View.OnClickListener {
    final DumbbellExercisActionDebugFragment fragment;

    PauseClickListener(DumbbellExercisActionDebugFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isBtConnectVisible()) return;
        fragment.mVideoView.pause();
        fragment.actionTimer.pause();
        // The fragment's listener must be set by the time this button is clicked.
        fragment.listener.onPauseRequested();
    }
}
