/*
 * Maps keypad events onto the phone fragment's number input: digits are appended, delete drops the
 * last character, and clear empties the field.
 */
package com.obmevia.virgotv.features.user.fragment;

import com.obmevia.virgotv.features.user.view.KeyBoardView;

class BindVipPhoneKeyListener implements KeyBoardView.KeyboardListener {
    final BindVipPhoneFragment fragment;

    BindVipPhoneKeyListener(BindVipPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNumberInput(String num) {
        this.fragment.mInputTv.append(num);
    }

    @Override
    public void onDelete() {
        int len = fragment.mInputTv.length();
        // The guard keeps subSequence from getting an end of minus one when the field is already
        // empty.
        if (len > 0) {
            fragment.mInputTv.setText(fragment.mInputTv.getText().subSequence(0, len - 1));
        }
    }

    @Override
    public void onClear() {
        fragment.mInputTv.setText("");
    }

}
