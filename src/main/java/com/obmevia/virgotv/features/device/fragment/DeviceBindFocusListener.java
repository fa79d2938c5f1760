/*
 * Focus listener for the bind fragment whose callback takes no action, so focus changes pass
 * without effect.
 */
package com.obmevia.virgotv.features.device.fragment;

import android.view.View;

class DeviceBindFocusListener implements View.OnFocusChangeListener {
  final DeviceBindFragment fragment;

  DeviceBindFocusListener(DeviceBindFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
  }
}
