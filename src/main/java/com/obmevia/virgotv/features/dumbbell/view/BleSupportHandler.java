/*
 * Polls once a second until BLE is reported as supported, then asks the grip connection view to
 * connect at once.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.os.Handler;
import android.os.Message;

import com.obmevia.controller.utils.BluetoothUtils;

class BleSupportHandler extends Handler {

    final GripBtConnectView gripView;

    BleSupportHandler(GripBtConnectView gripBtConnectView) {
        gripView = gripBtConnectView;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (!BluetoothUtils.isBleSupported()) {
            // Re-queues itself after one second, so the loop ends only once support is reported.
            sendEmptyMessageDelayed(0, 1000L);
        } else {
            gripView.connectToGrip(0);
        }
    }
}
