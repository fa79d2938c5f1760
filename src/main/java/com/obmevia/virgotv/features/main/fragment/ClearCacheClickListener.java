/*
 * Debounced click handler that MainFragment_ViewBinding installs on the clear-cache view.
 * ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, and doClick passes the
 * clicked view on to MainFragment.onViewClicked.
 */
package com.obmevia.virgotv.features.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearCacheClickListener extends DebouncingOnClickListener {
    final MainFragment_ViewBinding binding;
    final MainFragment fragment;

    ClearCacheClickListener(MainFragment_ViewBinding binding, MainFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }


    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
