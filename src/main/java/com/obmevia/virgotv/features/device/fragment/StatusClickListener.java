/*
 * Passes a debounced click on the status area to DeviceStatusFragment.onViewClicked with the
 * clicked view, which the fragment switches on by id.
 */
package com.obmevia.virgotv.features.device.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StatusClickListener extends DebouncingOnClickListener {
  final DeviceStatusFragment_ViewBinding binding;
  final DeviceStatusFragment fragment;

  StatusClickListener(DeviceStatusFragment_ViewBinding binding, DeviceStatusFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
