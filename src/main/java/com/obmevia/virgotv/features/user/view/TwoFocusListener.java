/*
 * Every focus change on its key, gained or lost, reaches keyBoard.onFocusChange unfiltered along
 * with the view. One handler serves all the keys.
 */
package com.obmevia.virgotv.features.user.view;

import android.view.View;

class TwoFocusListener implements View.OnFocusChangeListener {
    final KeyBoardView_ViewBinding binding;
    final KeyBoardView keyBoard;

    TwoFocusListener(KeyBoardView_ViewBinding binding, KeyBoardView keyBoard) {
        this.binding = binding;
        this.keyBoard = keyBoard;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        keyBoard.onFocusChange(view, hasFocus);
    }
}
