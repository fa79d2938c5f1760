/*
 * Forwards a click on a height-screen view to SelectHeightFragment.onViewClicked; ButterKnife's
 * DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectHeightClickListener extends DebouncingOnClickListener {

  final SelectHeightFragment_ViewBinding binding;
  final SelectHeightFragment fragment;

  SelectHeightClickListener(SelectHeightFragment_ViewBinding binding, SelectHeightFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is passed on so the fragment can tell which control fired.
    fragment.onViewClicked(view);
  }
}
