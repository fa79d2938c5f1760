/*
 * PlaybackCallback tied to a GripBtConnectView. When playback ends it stops that view's
 * soundPlayer, then calls connectionCallback.onRetry only if a callback is set.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import com.obmevia.virgotv.audio.PlaybackCallback;

/**
 * Runs when playback finishes and closes the grip connection view.
 */
class ConnectedSoundListener implements PlaybackCallback {
    /**
     * Dereferenced on every callback, so soundPlayer must be non-null by the time playback can
     * finish.
     */
    final GripBtConnectView gripView;

    ConnectedSoundListener(GripBtConnectView view) {
        this.gripView = view;
    }

    @Override
    public void onPlaybackFinished() {
        // The sound player is stopped before the dismiss callback fires. The callback is
        // optional and may be null.
        this.gripView.soundPlayer.stop();
        if (this.gripView.connectionCallback != null) {
            this.gripView.connectionCallback.onRetry();
        }
    }
}
