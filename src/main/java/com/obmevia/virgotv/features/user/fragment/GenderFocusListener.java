/*
 * Restyles SelectGenderFragment's male and female options as focus moves between them. The option
 * that gains focus gets white text, a colored icon and a red circle background, and the option
 * that loses focus gets grey text, a grey icon and a grey circle. The option is chosen by the view
 * id; any other id falls through the switch and changes nothing.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;

import com.obmevia.virgotv.R;

class GenderFocusListener implements View.OnFocusChangeListener {
  final SelectGenderFragment fragment;

  GenderFocusListener(SelectGenderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // The handler does nothing when the fragment is detached, since the styling below reads
    // resources through getContext().
    if (fragment.getActivity() == null) {
      return;
    }

    switch (v.getId()) {
      case R.id.lly_male:
        // A null container breaks out of the switch, and a null text or icon view returns from the
        // method. Either way, nothing is restyled.
        if (fragment.llyMale == null) {
          break;
        }

        if ( fragment.tvMale == null || fragment.ivMale == null) {
          return;
        }

        // The focused state uses white text with the colored icon on a red circle; the unfocused
        // state uses grey text with the grey icon on a grey circle.
        if (hasFocus) {
          fragment. tvMale.setTextColor(fragment.getContext().getResources().getColor(R.color.white));
          fragment. ivMale.setImageResource(R.mipmap.ic_male);
          fragment.  ivMale.setBackgroundResource(R.drawable.red_circle_bg);
        } else {
          fragment.  tvMale.setTextColor(fragment.getContext().getResources().getColor(R.color.text_70729A));
          fragment. ivMale.setImageResource(R.mipmap.ic_male_grey);
          fragment. ivMale.setBackgroundResource(R.drawable.grey_circle_bg);
        }

        break;

      case R.id.lly_female:
        // Follows the same null rules and styling as the male branch, using the female views and
        // icons.
        if ( fragment.llyFemale == null) {
          break;
        }

        if (fragment. tvFemale == null || fragment.ivFemale == null) {
          return;
        }

        if (hasFocus) {
          fragment.          tvFemale.setTextColor(fragment.getContext().getResources().getColor(R.color.white));
          fragment.          ivFemale.setImageResource(R.mipmap.ic_female);
          fragment.          ivFemale.setBackgroundResource(R.drawable.red_circle_bg);
        } else {
          fragment.          tvFemale.setTextColor(fragment.getContext().getResources().getColor(R.color.text_70729A));
          fragment.          ivFemale.setImageResource(R.mipmap.ic_female_grey);
          fragment.          ivFemale.setBackgroundResource(R.drawable.grey_circle_bg);
        }

        break;
    }
  }
}
