/*
 * Relays connection-view callbacks to the debug exercise fragment: skipping opens the main
 * activity, closing finishes the host activity, switching Bluetooth on starts a connection, and a
 * failed or lost link makes the fragment check its running action.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import android.view.View;

import com.obmevia.virgotv.features.dumbbell.view.GripBtConnectView;
import com.obmevia.virgotv.features.main.activity.MainActivity;

class ConnectViewListener implements GripBtConnectView.ConnectionCallback{
    final DumbbellExercisActionDebugFragment fragment;
    ConnectViewListener(DumbbellExercisActionDebugFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSkip() {
        if (fragment.getActivity() != null) {
            MainActivity.start(fragment.getActivity());
        }
    }

    @Override
    public void onRetry() {
        // Hides the connect view every time, but only the first retry clears isFirstShow and shows
        // the ready view; later retries just hide it.
        fragment.mBtConnectView.setVisibility(View.GONE);
        if (fragment.isFirstShow) {
            fragment.isFirstShow = false;
            fragment.showReadyView();
        }
    }

    @Override
    public void onBleOn() {
        fragment.connectBluetooth();
    }

    @Override
    public void onBleOff() {
    }

    @Override
    public void onClose() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onConnectFailed() {
        fragment.checkActionRunning();
    }

    @Override
    public void onDisconnected() {
        fragment.checkActionRunning();
    }
}
