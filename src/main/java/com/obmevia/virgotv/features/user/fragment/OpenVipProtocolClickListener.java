/*
 * ButterKnife click binding on OpenVipFragment. doClick forwards each click that passes the
 * debounce to onViewClicked, which OpenVipBindCardClickListener also calls, so the fragment tells
 * the views apart.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Inherits ButterKnife's debouncing, so repeated clicks within the same frame reach the fragment
 * only once.
 */
class OpenVipProtocolClickListener extends DebouncingOnClickListener {

    final OpenVipFragment_ViewBinding binding;
    final OpenVipFragment fragment;

    OpenVipProtocolClickListener(OpenVipFragment_ViewBinding binding, OpenVipFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Passes the clicked view on to the fragment's handler.
        fragment.onViewClicked(view);
    }
}
