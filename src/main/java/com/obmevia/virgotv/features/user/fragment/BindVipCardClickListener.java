/*
 * Forwards a click on the bound view to the card fragment's onViewClicked handler. The debouncing
 * base class drops rapid repeat clicks before doClick runs.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindVipCardClickListener extends DebouncingOnClickListener {
    final BindVipCardFragment_ViewBinding binding;
    final BindVipCardFragment fragment;

    BindVipCardClickListener(BindVipCardFragment_ViewBinding binding, BindVipCardFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked();
    }
}
