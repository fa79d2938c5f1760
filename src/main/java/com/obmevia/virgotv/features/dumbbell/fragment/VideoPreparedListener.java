/*
 * Once the player is prepared, stores the video duration, sets the volume, sizes the progress bar,
 * records the start time in Unix seconds, and finally starts the fragment timer.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import com.ksyun.media.player.IMediaPlayer;

class VideoPreparedListener implements IMediaPlayer.OnPreparedListener {

    final DumbbellExercisActionDebugFragment fragment;

    VideoPreparedListener(DumbbellExercisActionDebugFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        fragment.videoDuration = iMediaPlayer.getDuration();
        fragment.mVideoView.setVolume(0.3f);
        // The bar's maximum is the player duration cast to int, and onTick feeds
        // getCurrentPosition into the same bar, so progress runs from 0 up to this value.
        fragment.mProgressBar.setMax((int) iMediaPlayer.getDuration());
        fragment.courseResult.setStartTime((int) (System.currentTimeMillis() / 1000));
        fragment.startTimer();
    }
}
