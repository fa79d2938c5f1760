/*
 * Ignores every error and returns false, so MediaPlayer treats it as unhandled and then calls the
 * completion listener.
 */
package com.obmevia.virgotv.audio;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    final BaseAudioPlayer player;

    PlayerErrorListener(BaseAudioPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
