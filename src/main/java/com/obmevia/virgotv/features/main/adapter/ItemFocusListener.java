/*
 * Gives a series item its TV focus look. On focus gain the name turns white, the cover gets a
 * highlight background and animates to 106% scale; on focus loss the name turns grey, the
 * background goes transparent and the cover animates back to 100%. The holder's views must already
 * be bound, which ItemViewHolder does before it creates this listener.
 */
package com.obmevia.virgotv.features.main.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.obmevia.controller.BaseApplication;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.animation.AnimationHelper;

class ItemFocusListener implements View.OnFocusChangeListener{
    final DumbbellSeriesAdapter.ItemViewHolder holder;

    ItemFocusListener(DumbbellSeriesAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean focused) {
        if (focused) {
            holder.nameTv.setTextColor(ContextCompat.getColor(BaseApplication.app, R.color.white));
            holder.coverView.setBackgroundResource(R.drawable.select_color_bg);
            AnimationHelper.resetDurationScale();
            ViewCompat.animate(holder.coverView)
                    .scaleX(1.06f)
                    .scaleY(1.06f)
                    .translationZ(1).start();
        } else {
            holder.nameTv.setTextColor(ContextCompat.getColor(BaseApplication.app, R.color.grey_bcbcbc));
            holder.coverView.setBackgroundResource(R.color.transparent);
            AnimationHelper.resetDurationScale();
            ViewCompat.animate(holder.coverView)
                    .scaleX(1f)
                    .scaleY(1f)
                    .translationZ(1).start();
        }
    }
}
