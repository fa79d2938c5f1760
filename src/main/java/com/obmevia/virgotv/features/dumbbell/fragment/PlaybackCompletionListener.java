/*
 * When the video ends, records the end time, releases the player, marks the video finished and
 * reports completion to the listener.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import com.ksyun.media.player.IMediaPlayer;

class PlaybackCompletionListener implements IMediaPlayer.OnCompletionListener {
    final DumbbellExercisFragment outer;

    PlaybackCompletionListener(DumbbellExercisFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // Times are stored as whole seconds since the epoch so they fit an int.
        outer.courseResult.setEndTime((int) (System.currentTimeMillis() / 1000));
        outer.release();
        outer.videoFinished = true;
        if (outer.listener != null) {
            outer.listener.onExerciseFinished();
        }
    }
}
