/*
 * Restyles the bind screen's retry area as it gains or loses focus, applying one fill and shadow
 * colour pair when focused and another when not, with the same dp sizes converted to pixels.
 */
package com.obmevia.virgotv.features.device.fragment;

import android.graphics.Color;
import android.view.View;

import com.obmevia.controller.utils.DensityUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.customview.ShadowDrawable;

class RetryFocusListener implements View.OnFocusChangeListener {
  final DeviceBindFragment fragment;

  RetryFocusListener(DeviceBindFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // Without an activity no style is applied.
    if (fragment.getActivity() == null) {
      return;
    }
    // Only the retry area is restyled; other views given this listener are ignored.
    if (v.getId() == R.id.retryLl) {
      if (hasFocus) {
        ShadowDrawable.apply(fragment.mRetryLl, Color.parseColor("#F73A5A"), DensityUtils.dpToPx(3),
                Color.parseColor("#99F73A5A"), DensityUtils.dpToPx(2), 0, DensityUtils
                        .dpToPx(1));
      } else {
        ShadowDrawable.apply(fragment.mRetryLl, Color.parseColor("#33FFFFFF"), DensityUtils.dpToPx(3),
                Color.parseColor("#99000000"), DensityUtils.dpToPx(2), 0, DensityUtils
                        .dpToPx(1));
      }
    }

  }
}
