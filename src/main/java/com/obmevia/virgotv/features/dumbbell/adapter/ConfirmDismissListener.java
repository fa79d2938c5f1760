/*
 * Closes the wait dialog raised by DumbbellCourseAdapter.showWaitDialog; only a confirm result
 * dismisses it, and any other result leaves the dialog open.
 */
package com.obmevia.virgotv.features.dumbbell.adapter;

import android.app.Dialog;

import com.obmevia.virgotv.common.customview.CustomDialog;

class ConfirmDismissListener implements CustomDialog.ResultListener {
    final DumbbellCourseAdapter adapter;

    ConfirmDismissListener(DumbbellCourseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(Dialog dialog, boolean confirm) {
        if (confirm)
            dialog.dismiss();
    }
}
