/*
 * Restyles the retry and skip buttons of a GripBtConnectView as focus moves on or off them. A
 * focused button gets a red shadow background, and an unfocused one gets a faint white fill with a
 * dark shadow. Both layouts must already be set on the view; until then, focus changes are
 * ignored.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.graphics.Color;
import android.view.View;

import com.obmevia.controller.utils.DensityUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.customview.ShadowDrawable;

class GripBtFocusListener implements View.OnFocusChangeListener {
    final GripBtConnectView gripView;

    GripBtFocusListener(GripBtConnectView view) {
        this.gripView = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (this.gripView.retryLayout != null && this.gripView.skipLayout != null) {
            switch (v.getId()) {
                case R.id.retryLl:
                    if (hasFocus) {
                        // The focused and unfocused calls pass the same dp sizes (3, 2, 0, 1) and
                        // differ only in the two colors, so only the tint changes. #99F73A5A is
                        // the focus red with 0x99 alpha.
                        ShadowDrawable.apply(this.gripView.retryLayout, Color.parseColor("#F73A5A"), DensityUtils.dpToPx(3), Color.parseColor("#99F73A5A"), DensityUtils.dpToPx(2), 0, DensityUtils.dpToPx(1));
                        return;
                    } else {
                        ShadowDrawable.apply(this.gripView.retryLayout, Color.parseColor("#33ffffff"), DensityUtils.dpToPx(3), Color.parseColor("#99000000"), DensityUtils.dpToPx(2), 0, DensityUtils.dpToPx(1));
                        return;
                    }
                case R.id.skipLl:
                    if (hasFocus) {
                        ShadowDrawable.apply(this.gripView.skipLayout, Color.parseColor("#F73A5A"), DensityUtils.dpToPx(3), Color.parseColor("#99F73A5A"), DensityUtils.dpToPx(2), 0, DensityUtils.dpToPx(1));
                        return;
                    } else {
                        ShadowDrawable.apply(this.gripView.skipLayout, Color.parseColor("#33ffffff"), DensityUtils.dpToPx(3), Color.parseColor("#99000000"), DensityUtils.dpToPx(2), 0, DensityUtils.dpToPx(1));
                        return;
                    }
                // Any other view id is ignored, so the listener has no effect on views other than
                // these two.
                default:
                    return;
            }
        }
        return;
    }
}
