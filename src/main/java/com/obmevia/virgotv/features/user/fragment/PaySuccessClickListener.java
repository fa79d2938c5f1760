/*
 * Forwards a click to PaySuccessFragment.onAcceptClick. ButterKnife's DebouncingOnClickListener
 * suppresses rapid repeated clicks first.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaySuccessClickListener extends DebouncingOnClickListener {
  final PaySuccessFragment_ViewBinding binding;

  final PaySuccessFragment fragment;

  PaySuccessClickListener(PaySuccessFragment_ViewBinding binding, PaySuccessFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onAcceptClick();
  }
}
