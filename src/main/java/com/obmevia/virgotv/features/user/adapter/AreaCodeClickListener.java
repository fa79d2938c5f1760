/*
 * Handles a click on one area code row by passing that row's code to the adapter's selectListener,
 * and skips the call when no listener is set.
 */
package com.obmevia.virgotv.features.user.adapter;

import android.view.View;

import com.obmevia.virgotv.data.model.area.AreaCodeInfo;

class AreaCodeClickListener implements View.OnClickListener {

    final AreaCodeAdapter adapter;

    final AreaCodeInfo areaCode;

    AreaCodeClickListener(AreaCodeAdapter adapter, AreaCodeInfo areaCode) {
        this.adapter = adapter;
        this.areaCode = areaCode;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectListener != null) {
            adapter.selectListener.call(areaCode.getCode());
        }
    }
}
