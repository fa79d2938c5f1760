/*
 * Starts the owning player's MediaPlayer once preparation finishes; playFile never calls start
 * itself.
 */
package com.obmevia.virgotv.audio;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    final BaseAudioPlayer player;

    PlayerPreparedListener(BaseAudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        this.player.mediaPlayer.start();
    }
}
