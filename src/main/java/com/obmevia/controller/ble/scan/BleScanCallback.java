/*
 * Singleton legacy LeScanCallback that forwards every scan hit to the last DeviceFoundListener
 * set. Without a listener, hits are dropped. The holder class creates the instance on the first
 * getInstance call.
 */
package com.obmevia.controller.ble.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public class BleScanCallback implements BluetoothAdapter.LeScanCallback {
    private DeviceFoundListener mDeviceFoundListener;

    private static class SingletonHolder {
        public static final BleScanCallback INSTANCE = new BleScanCallback();
    }

    public static BleScanCallback getInstance() {
        return BleScanCallback.SingletonHolder.INSTANCE;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (mDeviceFoundListener != null) {
            mDeviceFoundListener.onDeviceFound(device, rssi, scanRecord);
        }
    }

    /**
     * Replaces any earlier listener for every user of the shared instance.
     */
    public void setDeviceFoundListener(DeviceFoundListener mDeviceFoundListener) {
        this.mDeviceFoundListener = mDeviceFoundListener;
    }
}
