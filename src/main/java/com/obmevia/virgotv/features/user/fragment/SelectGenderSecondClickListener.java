package com.obmevia.virgotv.features.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same forwarding as the first listener, bound to the other clickable view.
 */
class SelectGenderSecondClickListener extends DebouncingOnClickListener {
  final SelectGenderFragment_ViewBinding binding;

  final SelectGenderFragment fragment;

  SelectGenderSecondClickListener(SelectGenderFragment_ViewBinding binding,
      SelectGenderFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
