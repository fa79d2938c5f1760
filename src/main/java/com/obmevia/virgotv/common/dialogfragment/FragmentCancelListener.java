/*
 * Forwards the dialog's cancel event to the owning fragment's OnCancelCallback when one is set;
 * the DialogInterface argument is ignored.
 */
package com.obmevia.virgotv.common.dialogfragment;

import android.content.DialogInterface;

class FragmentCancelListener implements DialogInterface.OnCancelListener {
    final ProgressDialogFragment fragment;

    FragmentCancelListener(ProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (fragment.cancelListener != null) {
            fragment.cancelListener.onCancel();
        }
    }
}
