/*
 * Forwards a debounced click to the bind fragment's no-argument onViewClicked, so the clicked view
 * is not passed on; the binding is only stored.
 */
package com.obmevia.virgotv.features.device.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeviceBindClickListener extends DebouncingOnClickListener {
  final DeviceBindFragment_ViewBinding binding;
  final DeviceBindFragment fragment;

  DeviceBindClickListener(DeviceBindFragment_ViewBinding binding, DeviceBindFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked();
  }
}
