/*
 * Debounced click handler for the VIP-setting view, installed by MainFragment_ViewBinding. It
 * passes the clicked view to MainFragment.onViewClicked along with the other setting items.
 */
package com.obmevia.virgotv.features.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VipSettingClickListener extends DebouncingOnClickListener {
    final MainFragment_ViewBinding binding;
    final MainFragment fragment;

    VipSettingClickListener(MainFragment_ViewBinding binding, MainFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
