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
        // Only a non-confirm result logs out. The local account is cleared and the screen finished
        // once the server has answered the logout call.
        if (confirm) {
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
        fragment.logout();
    }
}
