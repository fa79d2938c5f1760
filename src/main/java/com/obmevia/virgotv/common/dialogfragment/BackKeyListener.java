package com.obmevia.virgotv.common.dialogfragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final ProgressDialogFragment fragment;

    BackKeyListener(ProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Reacts only to the back key's release, which is when the dialog cancels itself. Every
        // other key passes through untouched.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (fragment.cancelListener != null) {
                fragment.cancelListener.onCancel();
            }
        }
        // Returning false leaves the key unconsumed, so the dialog still runs its own back
        // handling.
        return false;
    }
}
