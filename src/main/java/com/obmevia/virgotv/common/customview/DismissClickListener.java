/*
 * Dismisses the held VideoDialog on any click of a view it is registered on; VideoDialog sets it
 * on its close button.
 */
package com.obmevia.virgotv.common.customview;

import android.view.View;

/* package */class DismissClickListener implements View.OnClickListener {

    final VideoDialog dialog;

    DismissClickListener(VideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
