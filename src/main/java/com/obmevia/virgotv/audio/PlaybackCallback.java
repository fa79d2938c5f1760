/*
 * Called when playback ends, fails, or a cached file is missing.
 */
package com.obmevia.virgotv.audio;

public interface PlaybackCallback {
    void onPlaybackFinished();
}
