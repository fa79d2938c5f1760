/*
 * Runs BLE scans in repeated 2.1-second windows and reports devices to a ScanResultLintener. The
 * public startScan resets the window count and scans through BleScanCallbackV2 on Lollipop and
 * above, or BleScanCallback below that. Both feed mDeviceFoundListener, which filters by name and
 * posts each hit to mHandler as message 1. A delayed message 2 ends each window by stopping and
 * restarting the scan. After 20 windows (about 42 s) scanning stays stopped and onScanTimeOut
 * fires. Results and the timeout arrive on the handler's looper thread.
 */
package com.obmevia.controller.ble.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.obmevia.controller.BaseApplication;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class BleScannerManager{
    private static final long SCAN_PERIOD = 2100L;

    private static final String TAG = BleScannerManager.class
            .getSimpleName();
    private boolean mScanning;
    private BluetoothAdapter mBluetoothAdapter;
    int times = 0;

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the manager must
     * be built on a thread that has a Looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (this) {
                if (msg.what == 1) {
                    // Hits still queued after scanning has stopped are dropped here.
                    if (mScanning && mScanResultLintener != null) {
                        Bundle data = msg.getData();
                        byte[] scanRecord = data.getByteArray("scanRecord");
                        mScanResultLintener.onDeviceFound((BluetoothDevice) msg.obj, msg.arg1, scanRecord);
                    }
                } else if (msg.what == 2) {
                    if (mScanning) {
                        stopScan();
                        mScanning = false;
                        // times counts finished windows. On the 20th it resets to 0 and the
                        // listener is told, with no restart.
                        times++;
                        if (times >= 20) {
                            times = 0;
                            if (mScanResultLintener != null) {
                                mScanResultLintener.onScanTimeOut();
                            }
                        } else {
                            startScan();
                        }
                    }
                }
            }
        }
    };

    private BleScanCallbackV2 mBleScanCallbackV2;
    private BluetoothLeScanner mScanner;
    private BluetoothManager mBluetoothManager;
    private ScanResultLintener mScanResultLintener;
    private String mFilterDeviceName;
    private BleScanCallback mBleScanCallback;

    public interface ScanResultLintener {
        void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord);

        void onScanTimeOut();
    }

    private DeviceFoundListener mDeviceFoundListener = new DeviceFoundListener() {
        @Override
        public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // The name check applies only when the filter equals "dumbbell", ignoring case. Then
            // the device name must start with the filter or "moveit", also ignoring case, and
            // unnamed devices are rejected. Any other filter, including empty, lets every device
            // through.
            if(!TextUtils.isEmpty(mFilterDeviceName) && mFilterDeviceName.toLowerCase().equals("dumbbell")){
                if(TextUtils.isEmpty(device.getName()) || (!device.getName().toLowerCase().startsWith(mFilterDeviceName.toLowerCase()) && !device.getName().toLowerCase().startsWith("moveit")))
                    return;
            }

            // Routing through the handler moves delivery off the Bluetooth callback thread. RSSI
            // travels in arg1 and the record in the Bundle.
            Message msg = new Message();
            msg.what = 1;
            msg.obj = device;
            msg.arg1 = rssi;
            Bundle data = new Bundle();
            data.putByteArray("scanRecord", scanRecord);
            msg.setData(data);
            mHandler.sendMessage(msg);
        }
    };


    public BleScannerManager() {
        mBluetoothManager = (BluetoothManager) BaseApplication.app.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
        // getAdapter returns null on hardware without Bluetooth, and the private startScan then
        // returns at once.
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        mBleScanCallback = BleScanCallback.getInstance();
    }

    public boolean isScanning() {
        return mScanning;
    }
    
    /**
     * Replaces the filter and listener and starts the 20 windows over. If a scan is already
     * running, it continues and the new listener receives its results.
     */
    public void startScan(String filter, ScanResultLintener l){
        this.mFilterDeviceName = filter;
        mScanResultLintener = l;
        times = 0;
        startScan();
    }

    /**
     * Removing both message kinds drops queued hits and the pending window timer. The platform
     * scan is stopped only while the adapter is enabled.
     */
    public void stopScan() {
        mScanning = false;
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);

        if (mBluetoothAdapter.isEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (null != mScanner) {
                    mScanner.stopScan(mBleScanCallbackV2);
                }
            } else {
                if (null != mBluetoothAdapter )
                    mBluetoothAdapter.stopLeScan(mBleScanCallback);
            }
        }
    }
    /**
     * Does nothing if a scan is already running. If no LE scanner is available, it returns before
     * setting mScanning or the timer, so no retry window is scheduled.
     */
    private void startScan() {
        if (mBluetoothAdapter == null) {
            return;
        }
        if (!mScanning) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mBleScanCallbackV2 = BleScanCallbackV2.getInstance();
                mBleScanCallbackV2.setDeviceFoundListener(mDeviceFoundListener);
                mScanner = mBluetoothAdapter.getBluetoothLeScanner();
                if (null == mScanner) {
                    return;
                }
                ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
                List<ScanFilter> scanFilters = new ArrayList<>();
                // An empty filter list leaves all filtering to mDeviceFoundListener. Low-latency
                // mode trades power for faster results.
                mScanner.startScan(scanFilters, scanSettings, mBleScanCallbackV2);
            } else {
                mBleScanCallback = BleScanCallback.getInstance();
                mBleScanCallback.setDeviceFoundListener(mDeviceFoundListener);
                mBluetoothAdapter.startLeScan(mBleScanCallback);
            }
            // Stops scanning after a pre-defined scan period.
            mScanning = true;
            // Each window lasts SCAN_PERIOD, 2100 ms, before message 2 ends it.
            mHandler.sendEmptyMessageDelayed(2, SCAN_PERIOD);
        }
    }
}
