/*
 * Answers whether Bluetooth Low Energy can be used on this device, and sends the user to the
 * system screen to turn it on.
 */
package com.obmevia.controller.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.obmevia.controller.BaseApplication;

public class BluetoothUtils {
    /**
     * Whether Bluetooth is on; false without an adapter.
     */
    public static boolean isBleOpen() {
        // getDefaultAdapter returns null on a device without Bluetooth, hence the check before
        // isEnabled.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Whether the device supports Bluetooth Low Energy.
     */
    public static boolean isBleSupported() {
        // Uses the application context, so it can be called without an activity.
        return BaseApplication.app.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * Opens the system Bluetooth settings.
     */
    public static void startBleSettingActivity(Activity activity) {
        // Returns at once; the caller has to check isBleOpen again when its activity is back in
        // front.
        activity.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }
}
