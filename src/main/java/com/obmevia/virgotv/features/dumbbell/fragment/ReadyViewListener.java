/*
 * Handles the ready view's countdown for the debug exercise fragment: it plays a get-ready sound
 * when the countdown starts; on OK it starts the video and schedules the warm-up three seconds
 * later.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import com.obmevia.virgotv.features.dumbbell.activity.DumbbellExerciseActivity;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellReadyView;

class ReadyViewListener implements DumbbellReadyView.OnCountDownListener {
    final DumbbellExercisActionDebugFragment fragment;
    ReadyViewListener(DumbbellExercisActionDebugFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void startCountDown() {
        // When soundPlayer is null, the countdown runs without sound.
        if (fragment.soundPlayer != null) {
            fragment.soundPlayer.playAsset("get_ready.m4a", null);
        }
    }

    @Override
    public void onOkClicked() {
        if (fragment.getActivity() == null) return;
        // While the host DumbbellExerciseActivity reports paused, OK neither starts the video nor
        // schedules the warm-up.
        if (fragment.getActivity() instanceof DumbbellExerciseActivity && ((DumbbellExerciseActivity) fragment.getActivity()).paused) {
            return;
        }
        fragment.startVideo();
        // The runnable waits on delayHandler, so it still fires 3000 ms later unless it is removed
        // from that handler first.
        fragment.delayHandler.postDelayed(new DelayedResumeRunnable(this), 3000);
    }
}
