/*
 * Debounced ButterKnife binding on SelectGenderFragment. Only clicks that pass the debounce reach
 * doClick, which calls onViewClicked, shared with SelectGenderFemaleClickListener.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that passes the view on, so the fragment can switch on its id.
 */
class SelectGenderMaleClickListener extends DebouncingOnClickListener {
  final SelectGenderFragment_ViewBinding binding;

  final SelectGenderFragment fragment;

  SelectGenderMaleClickListener(SelectGenderFragment_ViewBinding binding,
      SelectGenderFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
