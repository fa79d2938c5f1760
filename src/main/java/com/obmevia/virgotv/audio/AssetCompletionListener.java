/*
 * Completion hook for asset playback that passes the end of playback on to the caller's callback,
 * if one was given; it leaves the player's playing flag untouched.
 */
package com.obmevia.virgotv.audio;

import android.media.MediaPlayer;

class AssetCompletionListener implements MediaPlayer.OnCompletionListener {

    final BaseAudioPlayer player;
    final PlaybackCallback listener;

    AssetCompletionListener(BaseAudioPlayer player, PlaybackCallback listener) {
        this.player = player;
        this.listener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (this.listener != null) {
            this.listener.onPlaybackFinished();
        }
    }
}
