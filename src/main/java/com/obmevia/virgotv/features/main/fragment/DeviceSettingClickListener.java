/*
 * Debounced click handler for the device-setting view, installed by MainFragment_ViewBinding. It
 * passes the clicked view on to MainFragment.onViewClicked, the handler it shares with the other
 * setting items.
 */
package com.obmevia.virgotv.features.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeviceSettingClickListener extends DebouncingOnClickListener {
    final MainFragment_ViewBinding binding;
    final MainFragment fragment;

    DeviceSettingClickListener(MainFragment_ViewBinding binding, MainFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
