/*
 * Debounced ButterKnife binding for BindVipPhoneFragment; doClick hands the view to onViewClicked.
 * Neither field is null-checked, so a non-null fragment must be passed in.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced binding for the area-code view; shares onViewClicked with the captcha button and is
 * told apart only by the view.
 */
class BindVipPhoneAreaCodeClickListener extends DebouncingOnClickListener {
    final BindVipPhoneFragment_ViewBinding binding;
    final BindVipPhoneFragment fragment;

    BindVipPhoneAreaCodeClickListener(BindVipPhoneFragment_ViewBinding binding, BindVipPhoneFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
