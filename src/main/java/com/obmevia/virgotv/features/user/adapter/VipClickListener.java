/*
 * Click listener attached to each non-null OpenVipAdapter row; it holds that row's adapter.
 */
package com.obmevia.virgotv.features.user.adapter;

import android.view.View;

class VipClickListener implements View.OnClickListener {

    final OpenVipAdapter adapter;

    VipClickListener(OpenVipAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

    }
}
