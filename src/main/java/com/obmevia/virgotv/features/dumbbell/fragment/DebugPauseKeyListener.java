/*
 * Key listener for the debug pause dialog that consumes the back key by returning true for it;
 * every other key returns false and gets default handling.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DebugPauseKeyListener implements DialogInterface.OnKeyListener { final DumbbellExerciseDebugPauseDialogFragment dialog;

    DebugPauseKeyListener(DumbbellExerciseDebugPauseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
