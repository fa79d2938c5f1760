/*
 * Focus handler attached to each device row. A focused row gets the red_box background with white
 * status and MAC text. An unfocused row gets a transparent background with text_word3 text. The
 * row's scale is also animated as focus moves.
 */
package com.obmevia.virgotv.features.device.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.obmevia.controller.BaseApplication;
import com.obmevia.virgotv.R;

class ItemFocusListener implements View.OnFocusChangeListener {
    final DeviceListAdapter.ItemViewHolder holder;
    final View view;

    ItemFocusListener(DeviceListAdapter.ItemViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            holder.rlView.setBackgroundResource(R.drawable.red_box);
            holder.deviceStatusTv.setTextColor(ContextCompat.getColor(BaseApplication.app, R.color.white));
            holder.deviceMacTv.setTextColor(ContextCompat.getColor(BaseApplication.app, R.color.white));
            // Focused rows animate to scale 1 by 1.01 and unfocused rows to 0.99 by 1, so each
            // state differs from full size on one axis only; each animation starts from the
            // current scale.
            ViewCompat.animate(view).scaleX(1).scaleY(1.01f).start();
        } else {
            holder.rlView.setBackgroundResource(R.color.transparent);
            holder.deviceStatusTv.setTextColor(ContextCompat.getColor(BaseApplication.app, R.color.text_word3));
            holder.deviceMacTv.setTextColor(ContextCompat.getColor(BaseApplication.app, R.color.text_word3));
            ViewCompat.animate(view).scaleX(0.99f).scaleY(1).start();
        }
    }
}
