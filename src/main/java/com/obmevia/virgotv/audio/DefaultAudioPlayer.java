/*
 * Concrete player that adds nothing and inherits all behavior from BaseAudioPlayer.
 */
package com.obmevia.virgotv.audio;

import android.content.Context;

/**
 * 使用 mediaPlayer 播放
 */
public class DefaultAudioPlayer extends BaseAudioPlayer {

    public DefaultAudioPlayer(Context context) {
        super(context);
    }
}
