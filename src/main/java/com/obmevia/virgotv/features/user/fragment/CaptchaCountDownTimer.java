/*
 * Drives the captcha resend button. While the countdown runs, the button is disabled and labelled
 * with the remaining seconds. On finish it is re-enabled with the resend text.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.os.CountDownTimer;

import com.obmevia.virgotv.R;

class CaptchaCountDownTimer extends CountDownTimer {
    final BindVipCaptchaFragment fragment;

    CaptchaCountDownTimer(BindVipCaptchaFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // Both callbacks skip the update when the fragment's view reference is null.
        if (this.fragment.mGetCaptchaTv != null) {
            this.fragment.mGetCaptchaTv.setEnabled(true);
            this.fragment.mGetCaptchaTv.setText(this.fragment.getString(R.string.str_resend));
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (this.fragment.mGetCaptchaTv != null) {
            this.fragment.mGetCaptchaTv.setEnabled(false);
            // Whole seconds are truncated by integer division, so 59,999 ms left shows 59.
            this.fragment.mGetCaptchaTv.setText(this.fragment.getString(R.string.str_resend_captcha, (millisUntilFinished / 1000) + ""));
        }
    }
}
