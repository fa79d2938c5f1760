/*
 * Highlights a focused area code row. On focus the text gets a red background and the row is
 * animated up to translationZ 10. On losing focus the background turns transparent and the row
 * drops back to 1.
 */
package com.obmevia.virgotv.features.user.adapter;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.obmevia.virgotv.R;

class AreaCodeFocusListener implements View.OnFocusChangeListener {

    final AreaCodeAdapter.ItemViewHolder holder;
    final View itemView;

    AreaCodeFocusListener(AreaCodeAdapter.ItemViewHolder holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        if (focus) {
            holder.areaCodeTv.setBackgroundResource(R.color.red);
            ViewCompat.animate(itemView).translationZ(10).start();
        } else {
            holder.areaCodeTv.setBackgroundResource(R.color.transparent);
            ViewCompat.animate(itemView).translationZ(1).start();
        }
    }
}
