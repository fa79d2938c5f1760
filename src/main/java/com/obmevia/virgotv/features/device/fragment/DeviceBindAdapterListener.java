/*
 * Reacts to the device list adapter on the bind screen. Picking a non-empty address shows loading,
 * starts a BLE connection to it, and stops the search animation and scan. Either bind result only
 * hides the loading indicator.
 */
package com.obmevia.virgotv.features.device.fragment;

import android.text.TextUtils;

import com.obmevia.controller.ble.core.BleManager;
import com.obmevia.virgotv.features.device.adapter.DeviceListAdapter;

class DeviceBindAdapterListener implements DeviceListAdapter.BindStateListener {
  final DeviceBindFragment fragment;

  DeviceBindAdapterListener(DeviceBindFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDeviceSelected(String mac) {
    // A null or empty address is ignored, so no loading indicator appears.
    if (TextUtils.isEmpty(mac)) {
      return;
    }
    fragment.showLoading();
    BleManager.getInstance().connect(mac);
    fragment.cancelAnimation();
    fragment.stopScan();
  }

  @Override
  public void onBindError(String msg) {
    fragment.dismissLoading();
  }

  @Override
  public void onBindSuccess() {
    fragment.dismissLoading();
  }

}
