/*
 * Swaps PaySuccessFragment's accept button between a focused look and an unfocused look. Focused,
 * it gets a red box with white text; unfocused, it gets a white rounded background with the main
 * color text.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;
import android.widget.Button;

import com.obmevia.virgotv.R;

class PaySuccessFocusListener implements View.OnFocusChangeListener {
  final PaySuccessFragment fragment;

  PaySuccessFocusListener(PaySuccessFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    Button acceptBtn = fragment.mAcceptBtn;
    // Does nothing once the button field has been cleared, for example after unbinding.
    if (acceptBtn == null) {
      return;
    }
    // The background and text color always change together, so the two states never mix.
    if (hasFocus) {
      acceptBtn.setBackgroundResource(R.drawable.tv_red_box);
      fragment.  mAcceptBtn.setTextColor(fragment.getResources().getColor(R.color.white));
    } else {
      acceptBtn.setBackgroundResource(R.drawable.white_bg_3dp_corner);
      fragment.  mAcceptBtn.setTextColor(fragment.getResources().getColor(R.color.main_color));
    }
  }
}
