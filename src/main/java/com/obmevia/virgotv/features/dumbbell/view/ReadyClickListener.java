/*
 * Click listener for the ready view's OK control, built by its view binding; the debouncing base
 * drops rapid repeat clicks before doClick forwards to onViewClicked.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReadyClickListener extends DebouncingOnClickListener{
    final DumbbellReadyView_ViewBinding binding;
    final DumbbellReadyView readyView;
    ReadyClickListener(DumbbellReadyView_ViewBinding binding, DumbbellReadyView readyView) {
        this.binding = binding;
        this.readyView = readyView;
    }

    @Override
    public void doClick(View view) {
        readyView.onViewClicked();
    }
}
