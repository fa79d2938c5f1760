/*
 * Selects a VIP plan by focus. When its row gains focus, it passes the bound model to the
 * adapter's selectListener, if one is set, and shows the bg_item_open_vip background. On losing
 * focus, it switches to the shape_33d8d8d8_2dp drawable.
 */
package com.obmevia.virgotv.features.user.adapter;

import android.view.View;

import com.obmevia.controller.http.model.vip.VipInfoModel;
import com.obmevia.virgotv.R;

class VipFocusListener implements View.OnFocusChangeListener {

    final OpenVipAdapter adapter;

    final VipInfoModel model;

    VipFocusListener(OpenVipAdapter adapter, VipInfoModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        if (focus) {
            if (adapter.selectListener != null) {
                adapter.selectListener.call(model);
            }
            view.setBackgroundResource(R.mipmap.bg_item_open_vip);
        } else {
            view.setBackgroundResource(R.drawable.shape_33d8d8d8_2dp);
        }
    }
}
