/*
 * Debounced ButterKnife binding for BindVipPhoneFragment. Only clicks that pass the debounce reach
 * doClick, which calls onViewClicked, the method BindVipPhoneAreaCodeClickListener also uses.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarding to onViewClicked, which branches on the view passed.
 */
class BindVipPhoneCaptchaClickListener extends DebouncingOnClickListener {
    final BindVipPhoneFragment_ViewBinding binding;
    final BindVipPhoneFragment fragment;

    BindVipPhoneCaptchaClickListener(BindVipPhoneFragment_ViewBinding binding, BindVipPhoneFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
