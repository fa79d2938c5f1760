/*
 * Checks the phone number after every edit against the fragment's shared phonePattern. The tick
 * icon is shown, and the get-captcha view made focusable, only when the whole text matches.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class BindVipPhoneTextWatcher implements TextWatcher {
    final BindVipPhoneFragment fragment;

    BindVipPhoneTextWatcher(BindVipPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An empty field hides the tick but leaves the get-captcha view's focusability as it was.
        if (TextUtils.isEmpty(editable.toString())) {
            this.fragment.mInputCorrectIv.setVisibility(View.GONE);
            return;
        }
        // matches() needs the whole text to fit the pattern, not just a prefix of it.
        if (BindVipPhoneFragment.phonePattern.matcher(editable.toString()).matches()) {
            this.fragment.mInputCorrectIv.setVisibility(View.VISIBLE);
            this.fragment.mGetCaptchaTv.setFocusable(true);
        } else {
            this.fragment.mInputCorrectIv.setVisibility(View.GONE);
            this.fragment.mGetCaptchaTv.setFocusable(false);
        }
    }
}
