/*
 * Once the video is ready, stores its length, lowers its volume to 30 percent and sizes the
 * progress bar in milliseconds. It then records the start time and starts the fragment's timer.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import com.ksyun.media.player.IMediaPlayer;

class PlaybackPreparedListener implements IMediaPlayer.OnPreparedListener {
    final DumbbellExercisFragment outer;

    PlaybackPreparedListener(DumbbellExercisFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        outer.videoDuration = iMediaPlayer.getDuration();
        outer.mVideoView.setVolume(0.3f);
        outer.mProgressBar.setMax((int) iMediaPlayer.getDuration());
        outer.courseResult.setStartTime((int) (System.currentTimeMillis() / 1000));
        outer.startTimer();
    }
}
