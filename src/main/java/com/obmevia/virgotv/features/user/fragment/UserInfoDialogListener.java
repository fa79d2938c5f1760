package com.obmevia.virgotv.features.user.fragment;

import android.app.Dialog;

import com.obmevia.virgotv.common.customview.CustomDialog;

class UserInfoDialogListener implements CustomDialog.ResultListener {
    final UserInfoFragment fragment;

    UserInfoDialogListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Dialog dialog, boolean confirm) {
        // Only a non-confirm result logs out. The logout call runs before the local account is
        // cleared and the screen is finished.
        if (confirm) {
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
        fragment.logout();
        fragment.clearAccountAndFinish();
    }
}
