/*
 * Debounced ButterKnife binding on OpenVipFragment. doClick passes the clicked view to
 * onViewClicked, which OpenVipProtocolClickListener also calls, so the fragment branches on the
 * view.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpenVipBindCardClickListener extends DebouncingOnClickListener {
    final OpenVipFragment_ViewBinding binding;
    final OpenVipFragment fragment;

    OpenVipBindCardClickListener(OpenVipFragment_ViewBinding binding, OpenVipFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
