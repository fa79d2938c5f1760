/*
 * Connects the keypad's delete, clear and digit callbacks to SelectWeightFragment's input text. It
 * edits mInputTv in place and moves focus to the submit button once three characters are typed.
 */
package com.obmevia.virgotv.features.user.fragment;

import com.obmevia.virgotv.features.user.view.KeyBoardView;

class WeightKeyboardListener implements KeyBoardView.KeyboardListener {
  final SelectWeightFragment fragment;

  WeightKeyboardListener(SelectWeightFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDelete() {
    // Delete removes only the last character and does nothing when the text is empty.
    int length = fragment.mInputTv.length();
    if (length > 0) {
      fragment.mInputTv.setText(fragment.mInputTv.getText().subSequence(0, length - 1));
    }
  }

  @Override
  public void onClear() {
    // Clear empties the text, so a later submit keeps the fragment's earlier weight.
    fragment.mInputTv.setText("");
  }

  @Override
  public void onNumberInput(String number) {
    // The text is not capped: focus moves at three characters, but further digits still append if
    // keys keep arriving.
    fragment.mInputTv.append(number);
    // Move focus on to the submit button once three digits are entered
    if (fragment.mInputTv.getText().length() >= 3) {
      fragment.mSportNowTv.requestFocus();
    }
  }
}
