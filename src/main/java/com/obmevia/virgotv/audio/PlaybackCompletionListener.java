/*
 * Completion hook for cached-file playback. It first clears the player's playing flag, so
 * playCached accepts a new request, then calls the caller's callback if one was given.
 */
package com.obmevia.virgotv.audio;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final BaseAudioPlayer player;
    final PlaybackCallback listener;

    PlaybackCompletionListener(BaseAudioPlayer player, PlaybackCallback listener) {
        this.player = player;
        this.listener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.setPlaying(false);
        if (this.listener != null) {
            this.listener.onPlaybackFinished();
        }
    }
}
