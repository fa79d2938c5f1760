/*
 * Click binding for DanceSeriesDetailsActivity built on ButterKnife's DebouncingOnClickListener.
 * The base class filters out repeat clicks and calls doClick, which passes the view on unchanged.
 */
package com.obmevia.virgotv.features.dumbbell.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced forwarder: rapid repeat clicks are dropped, then the clicked view goes to the
 * activity's onClick.
 */
final class DanceSeriesPreviewClickListener extends DebouncingOnClickListener {

    DanceSeriesDetailsActivity_ViewBinding binding;
    DanceSeriesDetailsActivity activity;

    DanceSeriesPreviewClickListener(DanceSeriesDetailsActivity_ViewBinding binding, DanceSeriesDetailsActivity activity){
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // DanceSeriesVipClickListener calls this same onClick, so the activity has to branch on
        // the view it receives.
        activity.onClick(view);
    }
}
