/*
 * Click listener for the height screen's sport-now button. Because it extends the debouncing
 * listener, a quick repeat click is dropped before doClick hands the view to the fragment's shared
 * click handler.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HeightSportClickListener extends DebouncingOnClickListener {
  final SelectHeightFragment_ViewBinding binding;

  final SelectHeightFragment fragment;

  HeightSportClickListener(SelectHeightFragment_ViewBinding binding,
                           SelectHeightFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    // The view is passed on so onViewClicked can tell this button from the confirm button by its
    // id.
    fragment.onViewClicked(v);
  }
}
