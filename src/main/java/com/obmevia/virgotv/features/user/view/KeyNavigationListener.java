/*
 * Handles D-pad key events on the keypad keys. When the same key sees another press toward a side
 * with no focusable neighbor, it shakes the key instead of moving focus. It shares focusedView
 * with KeyBoardView, which also resets that field on focus changes.
 */
package com.obmevia.virgotv.features.user.view;

import android.view.KeyEvent;
import android.view.View;

class KeyNavigationListener implements View.OnKeyListener {
    final KeyBoardView keyBoard;

    KeyNavigationListener(KeyBoardView keyBoard) {
        this.keyBoard = keyBoard;
    }

    // A repeated D-pad press on the same key that cannot move focus further shakes the key.
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only a key already recorded in focusedView can shake; any other key is recorded below
        // and its event is passed on.
        if (view == keyBoard.focusedView) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (view.focusSearch(View.FOCUS_UP) == null) {
                        keyBoard.shakeVertical(view);
                        // Returning true consumes the event, so the framework's own focus handling
                        // does not run for it.
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (view.focusSearch(View.FOCUS_DOWN) == null) {
                        keyBoard.shakeVertical(view);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (view.focusSearch(View.FOCUS_LEFT) == null) {
                        keyBoard.shakeHorizontal(view);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (view.focusSearch(View.FOCUS_RIGHT) == null) {
                        keyBoard.shakeHorizontal(view);
                        return true;
                    }
            }
        }
        // Also reached when focus can move: the key is recorded, and returning false lets the
        // framework move focus.
        keyBoard.focusedView = view;
        return false;
    }
}
