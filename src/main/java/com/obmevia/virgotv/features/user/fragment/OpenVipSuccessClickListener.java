/*
 * Forwards a click to OpenVipSuccessFragment.onViewClicked. ButterKnife's
 * DebouncingOnClickListener suppresses rapid repeated clicks before doClick runs.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpenVipSuccessClickListener extends DebouncingOnClickListener {
  final OpenVipSuccessFragment_ViewBinding binding;

  final OpenVipSuccessFragment fragment;

  OpenVipSuccessClickListener(OpenVipSuccessFragment_ViewBinding binding,
      OpenVipSuccessFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked();
  }
}
