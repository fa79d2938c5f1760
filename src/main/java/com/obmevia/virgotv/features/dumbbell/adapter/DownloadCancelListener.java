/*
 * Cancelling the progress dialog stops every transfer on the adapter's shared download controller,
 * not only the one that dialog belongs to.
 */
package com.obmevia.virgotv.features.dumbbell.adapter;

import com.obmevia.virgotv.common.dialogfragment.ProgressDialogFragment;

class DownloadCancelListener implements ProgressDialogFragment.OnCancelCallback {
    final DumbbellCourseAdapter adapter;

    DownloadCancelListener(DumbbellCourseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCancel() {
        adapter.downloadController.cancelAll();
    }
}
