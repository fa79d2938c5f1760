/*
 * Maps keypad events onto the card fragment's input text view: digits are appended, delete removes
 * the last character, and clear empties the field.
 */
package com.obmevia.virgotv.features.user.fragment;

import com.obmevia.virgotv.features.user.view.KeyBoardView;

class BindVipCardKeyListener implements KeyBoardView.KeyboardListener {
    final BindVipCardFragment fragment;

    BindVipCardKeyListener(BindVipCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNumberInput(String num) {
        this.fragment.mInputTv.append(num);
    }

    @Override
    public void onDelete() {
        int len = this.fragment.mInputTv.length();
        // The guard keeps subSequence from getting an end of minus one on an empty field.
        if (len > 0) {
            this.fragment.mInputTv.setText(this.fragment.mInputTv.getText().subSequence(0, len - 1));
        }
    }

    @Override
    public void onClear() {
        this.fragment.mInputTv.setText("");
    }
}
