/*
 * Reacts to the ready view's countdown. It plays the get-ready sound when counting starts. On OK
 * it starts the video and, three seconds later, shows warm-up through delayHandler.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import com.obmevia.virgotv.features.dumbbell.activity.DumbbellExerciseActivity;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellReadyView;

class ReadyListener implements DumbbellReadyView.OnCountDownListener {
    final DumbbellExercisFragment outer;

    ReadyListener(DumbbellExercisFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void startCountDown() {
        if (outer.soundPlayer != null) {
            outer.soundPlayer.playAsset("get_ready.m4a", null);
        }
    }

    @Override
    public void onOkClicked() {
        if (outer.getActivity() == null) {
            return;
        }

        // No playback starts when the activity is gone or when a DumbbellExerciseActivity reports
        // itself paused.
        if (outer.getActivity() instanceof DumbbellExerciseActivity && ((DumbbellExerciseActivity) outer.getActivity()).paused) {
            return;
        }
        outer.startVideo();
        outer.delayHandler.postDelayed(new ReadyCountdownTask(this), 3000);
    }
}
