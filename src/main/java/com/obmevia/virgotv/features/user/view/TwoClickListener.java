/*
 * Debounced click binding for a KeyBoardView key. doClick sends the view to
 * keyBoard.onViewClicked, which every key listener shares, so the view identifies the key.
 */
package com.obmevia.virgotv.features.user.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TwoClickListener extends DebouncingOnClickListener {
    final KeyBoardView_ViewBinding binding;
    final KeyBoardView keyBoard;

    TwoClickListener(KeyBoardView_ViewBinding binding, KeyBoardView keyBoard) {
        this.binding = binding;
        this.keyBoard = keyBoard;
    }

    @Override
    public void doClick(View view) {
        keyBoard.onViewClicked(view);
    }
}
