/*
 * Routes events from the grip Bluetooth connection view back to the exercise fragment. Skip opens
 * the main screen, close finishes the activity and retry restarts the connection. A disconnect or
 * a failed connection both fall back to running the indicator.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import com.obmevia.virgotv.features.dumbbell.view.GripBtConnectView;
import com.obmevia.virgotv.features.main.activity.MainActivity;

class GripConnectListener implements GripBtConnectView.ConnectionCallback {
    final DumbbellExercisFragment outer;

    GripConnectListener(DumbbellExercisFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void onSkip() {
        // getActivity() is null once the fragment is detached, so skip does nothing then.
        if (outer.getActivity() == null) return;
        MainActivity.start(outer.getActivity());
    }

    @Override
    public void onRetry() {
        outer.startConnect();
    }

    @Override
    public void onDisconnected() {
        outer.onIndicatorRunning();
    }

    @Override
    public void onClose() {
        if (outer.getActivity() != null) {
            outer.getActivity().finish();
        }
    }

    @Override
    public void onConnectFailed() {
        outer.onIndicatorRunning();
    }

    @Override
    public void onBleOn() {
        // Bluetooth coming on reconnects only when the fragment's deviceType is 0.
        if(outer.deviceType == 0) {
            outer.connectBt();
        }
    }

    @Override
    public void onBleOff() {

    }
}
