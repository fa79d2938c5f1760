/*
 * Starts cache clearing from the confirmation dialog. A confirm result dismisses the dialog before
 * calling MainFragment.clearCache, and a non-confirm result does nothing here.
 */
package com.obmevia.virgotv.features.main.fragment;

import android.app.Dialog;

import com.obmevia.virgotv.common.customview.CustomDialog;

class ConfirmDialogListener implements CustomDialog.ResultListener {

    final MainFragment mainFragment;

    ConfirmDialogListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }


    @Override
    public void onResult(Dialog dialog, boolean isConfirm) {
        if (isConfirm) {
            dialog.dismiss();
            mainFragment.clearCache();
        }
    }
}
