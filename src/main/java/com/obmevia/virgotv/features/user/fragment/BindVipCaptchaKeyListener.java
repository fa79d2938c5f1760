/*
 * Turns keypad events into a six-digit code on the captcha fragment. It keeps the fragment's
 * codeDigits list and its per-position text views in step, and submits the code for verification
 * once the sixth digit arrives.
 */
package com.obmevia.virgotv.features.user.fragment;

import com.obmevia.virgotv.features.user.view.KeyBoardView;

class BindVipCaptchaKeyListener implements KeyBoardView.KeyboardListener {
    final BindVipCaptchaFragment fragment;

    BindVipCaptchaKeyListener(BindVipCaptchaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNumberInput(String num) {
        // The list size is the index of the next empty box, so the first digit goes into box 0 and
        // input past six digits is dropped.
        if (this.fragment.codeDigits.size() < 6) {
            this.fragment.getCodeTextView(this.fragment.codeDigits.size()).setText(num);
            this.fragment.codeDigits.add(num);
            if (this.fragment.codeDigits.size() >= 6) {
                this.fragment.verifyCode(this.fragment.getInputCode());
            }
        }
    }

    @Override
    public void onDelete() {
        if (this.fragment.codeDigits.size() > 0) {
            // The last filled box is cleared before its digit is removed, so size minus one still
            // points at it.
            this.fragment.getCodeTextView(this.fragment.codeDigits.size() - 1).setText("");
            this.fragment.codeDigits.remove(this.fragment.codeDigits.size() - 1);
        }
    }

    @Override
    public void onClear() {
        this.fragment.clearCodeInput();
    }
}
