/*
 * Forwards a click on the bound view to the captcha fragment's onViewClicked handler. The
 * debouncing base class drops rapid repeat clicks before doClick runs.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindVipCaptchaClickListener extends DebouncingOnClickListener {
    final BindVipCaptchaFragment_ViewBinding binding;
    final BindVipCaptchaFragment fragment;

    BindVipCaptchaClickListener(BindVipCaptchaFragment_ViewBinding binding, BindVipCaptchaFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked();
    }
}
