/*
 * Handles the answer to MainActivity's exit prompt: the dialog is dismissed either way, and only a
 * confirm calls recordTvLog(2) on the application and finishes the activity.
 */
package com.obmevia.virgotv.features.main.activity;

import android.app.Dialog;

import com.obmevia.virgotv.VirgoTVApplication;
import com.obmevia.virgotv.common.customview.CustomDialog;

class ExitDialogListener implements CustomDialog.ResultListener {
    final MainActivity activity;

    ExitDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onResult(Dialog dialog, boolean confirmed) {
        dialog.dismiss();
        if (confirmed) {
            VirgoTVApplication.getInstance().recordTvLog(2);
            this.activity.finish();
        }
    }
}
