/*
 * Restyles the preview and VIP buttons of the dance series screen as focus moves on a TV remote.
 * Each focus change repaints the button through ShadowDrawable with a new fill and shadow colour.
 * Corner size, shadow radius and offsets are the same for both buttons and both states. Views with
 * other ids are ignored.
 */
package com.obmevia.virgotv.features.dumbbell.activity;

import android.graphics.Color;
import android.view.View;

import com.obmevia.controller.utils.DensityUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.customview.ShadowDrawable;

final class DanceSeriesFocusListener implements View.OnFocusChangeListener {

    DanceSeriesDetailsActivity activity;

    DanceSeriesFocusListener(DanceSeriesDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.tv_preview:
                if(hasFocus){
                    // Focused preview gets a red fill and a translucent red shadow; the 0x99 alpha
                    // prefix makes the shadow partly transparent.
                    ShadowDrawable.apply(activity.tvPreview, Color.parseColor("#F73A5A"), DensityUtils.dpToPx(3), Color.parseColor("#99F73A5A"), DensityUtils.dpToPx(2), 0, DensityUtils.dpToPx(1));
                } else {
                    ShadowDrawable.apply(activity.tvPreview, Color.parseColor("#3C3E5F"), DensityUtils.dpToPx(3), Color.parseColor("#99000000"), DensityUtils.dpToPx(2), 0, DensityUtils.dpToPx(1));
                }
                break;
            case R.id.tv_vip:
                if(hasFocus){
                    // Focused VIP button uses the array overload, which takes a two-colour fill in
                    // place of one colour, with a translucent purple shadow.
                    ShadowDrawable.apply(activity.tvVip, new int[]{Color.parseColor("#FF6258"), Color.parseColor("#8754ED")}, DensityUtils.dpToPx(3), Color.parseColor("#998754ED"), DensityUtils.dpToPx(2), 0, DensityUtils.dpToPx(1));
                } else {
                    // Unfocused state matches the unfocused preview button, so both buttons look
                    // the same until one takes focus.
                    ShadowDrawable.apply(activity.tvVip, Color.parseColor("#3C3E5F"), DensityUtils.dpToPx(3), Color.parseColor("#99000000"), DensityUtils.dpToPx(2), 0, DensityUtils.dpToPx(1));
                }
                break;
        }
    }
}
