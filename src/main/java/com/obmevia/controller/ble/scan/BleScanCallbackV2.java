/*
 * Singleton ScanCallback for the newer scanner API that forwards each single result's device, RSSI
 * and raw record bytes to one DeviceFoundListener. Batch results and scan failures are not
 * handled.
 */
package com.obmevia.controller.ble.scan;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

public class BleScanCallbackV2 extends ScanCallback {

    private DeviceFoundListener mDeviceFoundListener;

    public static BleScanCallbackV2 getInstance(){
        return BleScanCallbackV2.InstanceHolderClass.sInstance;
    }

    public static class InstanceHolderClass{
        public static BleScanCallbackV2 sInstance = new BleScanCallbackV2();
    }

    private BleScanCallbackV2(){

    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        mDeviceFoundListener.onDeviceFound(result.getDevice(), result.getRssi(), 
                result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {

    }

    @Override
    public void onScanFailed(int errorCode) {

    }
    
    public void setDeviceFoundListener(DeviceFoundListener mDeviceFoundListener){
        this.mDeviceFoundListener = mDeviceFoundListener;
    }
}
