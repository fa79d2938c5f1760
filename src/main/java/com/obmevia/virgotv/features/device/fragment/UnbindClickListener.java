/*
 * Passes a debounced click on the unbind label to the same onViewClicked, which tells it apart
 * from the status area by the view's id.
 */
package com.obmevia.virgotv.features.device.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UnbindClickListener extends DebouncingOnClickListener {
  final DeviceStatusFragment_ViewBinding binding;
  final DeviceStatusFragment fragment;

  UnbindClickListener(DeviceStatusFragment_ViewBinding binding, DeviceStatusFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
