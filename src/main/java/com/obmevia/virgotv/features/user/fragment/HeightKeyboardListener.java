/*
 * Turns KeyBoardView key presses into edits of SelectHeightFragment's input text. Delete removes
 * the last character, clear empties the text, and each digit is appended. Once the text reaches
 * three characters, focus moves to the confirm view.
 */
package com.obmevia.virgotv.features.user.fragment;

import com.obmevia.virgotv.features.user.view.KeyBoardView;

class HeightKeyboardListener implements KeyBoardView.KeyboardListener {
    final SelectHeightFragment fragment;

    HeightKeyboardListener(SelectHeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelete() {
        final int originLength = fragment.mInputTv.length();
        // Delete does nothing on empty text. Otherwise it keeps all but the last character, so
        // "175" becomes "17".
        if (originLength > 0) {
            fragment.    mInputTv.setText(fragment.mInputTv.getText().subSequence(0, originLength
                    - 1));
        }
    }

    @Override
    public void onClear() {
        fragment.mInputTv.setText("");
    }

    @Override
    public void onNumberInput(String number) {
        fragment.mInputTv.append(number);
        final int currentLength = fragment.mInputTv.getText().length();
        // For example, "17" plus "5" gives length 3, and the confirm view takes focus. There is no
        // cap, so further digits are still appended.
        if (currentLength >= 3) {
            fragment. mConfirmTv.requestFocus();
        }
    }
}
