/*
 * When the video ends, records the end time in whole Unix seconds, releases the fragment's
 * resources, marks the video finished, and asks the listener, if set, to exit.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import com.ksyun.media.player.IMediaPlayer;

class VideoCompletionListener implements IMediaPlayer.OnCompletionListener {
    final DumbbellExercisActionDebugFragment fragment;
    VideoCompletionListener(DumbbellExercisActionDebugFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        fragment.courseResult.setEndTime((int) (System.currentTimeMillis() / 1000));
        fragment.releaseResources();
        // Set only after releaseResources returns, so anything that runs during the release still
        // sees false.
        fragment.videoFinished = true;
        if (fragment.listener != null) {
            fragment.listener.onExit();
        }
    }
}
