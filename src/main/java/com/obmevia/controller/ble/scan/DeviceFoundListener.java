/*
 * Receives each scanned device with its RSSI and raw record bytes, which may be null.
 */
package com.obmevia.controller.ble.scan;

import android.bluetooth.BluetoothDevice;

public interface DeviceFoundListener {
    void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord);
}
