/*
 * Click binding for a KeyBoardView key that inherits ButterKnife's debounce. It passes the view to
 * keyBoard.onViewClicked, which all the keys share and which tells them apart by view.
 */
package com.obmevia.virgotv.features.user.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SixClickListener extends DebouncingOnClickListener {
    final KeyBoardView_ViewBinding binding;
    final KeyBoardView keyBoard;

    SixClickListener(KeyBoardView_ViewBinding binding, KeyBoardView keyBoard) {
        this.binding = binding;
        this.keyBoard = keyBoard;
    }

    @Override
    public void doClick(View view) {
        keyBoard.onViewClicked(view);
    }
}
