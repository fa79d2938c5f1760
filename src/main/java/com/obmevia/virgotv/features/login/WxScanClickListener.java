/*
 * Forwards clicks from a bound view in WxScanLoginActivity to its onClick; the ButterKnife
 * debouncing base drops clicks that arrive too soon after an accepted one.
 */
package com.obmevia.virgotv.features.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WxScanClickListener extends DebouncingOnClickListener {
    final WxScanLoginActivity target;
    final WxScanLoginActivity_ViewBinding binding;

    WxScanClickListener(WxScanLoginActivity_ViewBinding wxScanLoginActivity_ViewBinding, WxScanLoginActivity wxScanLoginActivity) {
        this.binding = wxScanLoginActivity_ViewBinding;
        this.target = wxScanLoginActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick();
    }
}
