/*
 * Sends a click on to SelectWeightFragment.onViewClicked, while the DebouncingOnClickListener base
 * drops rapid repeat clicks.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeightViewClickListener extends DebouncingOnClickListener {
    final SelectWeightFragment_ViewBinding binding;
    final SelectWeightFragment fragment;

    WeightViewClickListener(SelectWeightFragment_ViewBinding binding, SelectWeightFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is not passed on, so every view using this listener reaches the same
        // handler.
        fragment.onViewClicked();
    }
}
