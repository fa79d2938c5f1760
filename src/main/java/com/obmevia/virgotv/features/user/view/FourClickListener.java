/*
 * Sends debounced clicks on the four key to KeyBoardView.onViewClicked, which maps the view id to
 * onNumberInput("4"), or does nothing if no listener is set.
 */
package com.obmevia.virgotv.features.user.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FourClickListener extends DebouncingOnClickListener {
    final KeyBoardView_ViewBinding binding;
    final KeyBoardView keyBoard;

    FourClickListener(KeyBoardView_ViewBinding binding, KeyBoardView keyBoard) {
        this.binding = binding;
        this.keyBoard = keyBoard;
    }

    @Override
    public void doClick(View view) {
        keyBoard.onViewClicked(view);
    }
}
