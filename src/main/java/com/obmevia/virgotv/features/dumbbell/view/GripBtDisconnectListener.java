package com.obmevia.virgotv.features.dumbbell.view;

import com.obmevia.virgotv.audio.PlaybackCallback;

/**
 * Runs when playback finishes and closes the grip connection view.
 */
class GripBtDisconnectListener implements PlaybackCallback {
    final GripBtConnectView gripView;

    GripBtDisconnectListener(GripBtConnectView view) {
        this.gripView = view;
    }

    @Override
    public void onPlaybackFinished() {
        // The BLE controller is stopped before the dismiss callback fires. The callback is
        // optional and may be null.
        this.gripView.bleController.stop();
        if (this.gripView.connectionCallback != null) {
            this.gripView.connectionCallback.onRetry();
        }
    }
}
