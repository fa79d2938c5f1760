/*
 * Resets the bind screen's retry label to the retry-search text when the search animation is
 * cancelled or runs to its end.
 */
package com.obmevia.virgotv.features.device.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.obmevia.virgotv.R;

class DeviceBindAnimatorListener extends AnimatorListenerAdapter {
  final DeviceBindFragment fragment;

  DeviceBindAnimatorListener(DeviceBindFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    super.onAnimationCancel(animation);
    // Skipped once the label is unbound or the fragment is no longer added, since a late animator
    // callback can outlive the screen.
    if (fragment.mRetryTV != null && fragment.isAdded()) {
      fragment.mRetryTV.setText(R.string.retry_search);
    }
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    if (fragment.mRetryTV != null && fragment.isAdded()) {
      fragment.mRetryTV.setText(R.string.retry_search);
    }
  }
}
