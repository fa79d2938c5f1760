/*
 * Exit button of the debug pause dialog: it closes the dialog first, then tells the dialog's
 * listener, if one is set, to finish the exercise.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import android.view.View;

class PauseDialogExitListener implements View.OnClickListener {
    final DumbbellExerciseDebugPauseDialogFragment dialog;

    PauseDialogExitListener(DumbbellExerciseDebugPauseDialogFragment fragment) {
        this.dialog = fragment;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onFinish();
        }
    }
}
