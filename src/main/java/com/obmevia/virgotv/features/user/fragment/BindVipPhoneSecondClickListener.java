package com.obmevia.virgotv.features.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second debounced binding; shares onViewClicked with the first and is told apart only by the
 * view.
 */
class BindVipPhoneSecondClickListener extends DebouncingOnClickListener {
    final BindVipPhoneFragment_ViewBinding binding;
    final BindVipPhoneFragment fragment;

    BindVipPhoneSecondClickListener(BindVipPhoneFragment_ViewBinding binding, BindVipPhoneFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p) {
        this.fragment.onViewClicked(p);
    }
}
