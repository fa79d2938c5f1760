package com.obmevia.virgotv.features.device.fragment;

import android.bluetooth.BluetoothDevice;

import com.obmevia.controller.ble.scan.BleScannerManager;
import com.obmevia.virgotv.R;

class DeviceBindScanListener implements BleScannerManager.ScanResultLintener {
  final DeviceBindFragment fragment;

  DeviceBindScanListener(DeviceBindFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {

    // The tip gains the adapter's running count, for example "(3)" once getItemCount returns 3.
    fragment.mTipTv.setText(fragment.getString(R.string.please_select_device_desc));
    if (fragment.adapter != null) {
      fragment.adapter.addDevice(device);
      if (fragment.mTipTv != null) {
        // The count comes from getItemCount after addDevice, not from the number of scan
        // callbacks.
        fragment.mTipTv.setText(fragment.getString(R.string.please_select_device_desc) + "(" + fragment.adapter.getItemCount() + ")");
      }
    }
  }

  @Override
  public void onScanTimeOut() {
    // On timeout the spinner stops and the button offers a new search.
    fragment.cancelAnimation();
    if (fragment.mRetryTV != null) {
      fragment.mRetryTV.setText(R.string.retry_search);
    }
  }
}
