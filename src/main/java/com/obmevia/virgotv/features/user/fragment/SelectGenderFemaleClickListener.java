/*
 * Debounced ButterKnife binding on SelectGenderFragment. doClick hands the view to onViewClicked,
 * the method SelectGenderMaleClickListener also calls, so the fragment has to branch on the view.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same forwarding as SelectGenderMaleClickListener, bound to the female row.
 */
class SelectGenderFemaleClickListener extends DebouncingOnClickListener {
  final SelectGenderFragment_ViewBinding binding;

  final SelectGenderFragment fragment;

  SelectGenderFemaleClickListener(SelectGenderFragment_ViewBinding binding,
      SelectGenderFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
