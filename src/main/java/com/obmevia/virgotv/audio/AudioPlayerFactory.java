/*
 * Each call builds a new DefaultAudioPlayer, which has its own MediaPlayer.
 */
package com.obmevia.virgotv.audio;

import android.content.Context;

public class AudioPlayerFactory {
    public static synchronized BaseAudioPlayer create(Context context) {
            return new DefaultAudioPlayer(context);
    }
}
