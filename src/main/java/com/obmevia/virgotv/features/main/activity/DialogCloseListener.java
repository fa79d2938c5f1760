/*
 * Dismisses the unsupported-device dialog and then finishes MainActivity, so closing that dialog
 * always ends the activity; a null dialog skips only the dismiss.
 */
package com.obmevia.virgotv.features.main.activity;

import com.obmevia.virgotv.common.customview.MoveItDialog;

class DialogCloseListener implements MoveItDialog.CloseListener {
    final MainActivity activity;
    final MoveItDialog dialog;

    DialogCloseListener(MainActivity mainActivity, MoveItDialog moveItDialog) {
        this.activity = mainActivity;
        this.dialog = moveItDialog;
    }

    @Override
    public void onClose() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        this.activity.finish();
    }
}
