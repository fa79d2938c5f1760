/*
 * Result handler for the bind-success dialog: on confirm it dismisses the dialog and finishes the
 * adapter's activity, while a cancel result or a null activity leaves both open.
 */
package com.obmevia.virgotv.features.device.adapter;

import android.app.Dialog;

import com.obmevia.virgotv.common.customview.CustomDialog;

class DialogDismissListener implements CustomDialog.ResultListener {

    final DeviceListAdapter adapter;

    DialogDismissListener(DeviceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(Dialog dialog, boolean confirm) {
        if (confirm) {
            if (adapter.activity != null) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                adapter.activity.finish();
            }
        }
    }
}
