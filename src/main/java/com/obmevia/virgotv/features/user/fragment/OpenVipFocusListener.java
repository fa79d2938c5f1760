/*
 * Focus listener for the VIP purchase fragment whose callback does nothing, so attaching it has no
 * visible effect.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;

class OpenVipFocusListener implements View.OnFocusChangeListener {
    final OpenVipFragment fragment;

    OpenVipFocusListener(OpenVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }
}
