package com.obmevia.virgotv.features.dumbbell.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced forwarder: rapid repeat clicks are dropped, then the clicked view goes to the
 * activity's onClick.
 */
final class DanceSeriesBindingClickListenerAlt extends DebouncingOnClickListener {

    DanceSeriesDetailsActivity_ViewBinding binding;
    DanceSeriesDetailsActivity activity;

    DanceSeriesBindingClickListenerAlt(DanceSeriesDetailsActivity_ViewBinding binding, DanceSeriesDetailsActivity activity){
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onClick(p0);
    }
}
