/*
 * Gives the phone fragment's area code view the red colour resource as its background while the
 * watched view has focus, and the transparent one when focus leaves.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;

import com.obmevia.virgotv.R;

class BindVipPhoneFocusListener implements View.OnFocusChangeListener {
    final BindVipPhoneFragment fragment;

    BindVipPhoneFocusListener(BindVipPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.fragment.mAreaCodeTv.setBackgroundResource(hasFocus ? R.color.red : R.color.transparent);
    }
}
