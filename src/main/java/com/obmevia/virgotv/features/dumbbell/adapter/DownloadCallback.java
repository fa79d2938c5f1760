/*
 * Bridges DumbbellDownloadController events to the UI for one download started by
 * DumbbellCourseAdapter.downloadCourse. onStart shows the progress dialog and onProgress feeds it.
 * onEnd or onError dismisses it, and onEnd then hands the model and deviceType to
 * DumbbellExerciseLauncher. The context type checks keep calls that need an Activity from running
 * on a plain Context.
 */
package com.obmevia.virgotv.features.dumbbell.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.obmevia.controller.http.download.FileDownloadListener;
import com.obmevia.controller.http.model.dumbbell.DumbbellCoursesModel;
import com.obmevia.controller.utils.ToastUtils;
import com.obmevia.virgotv.common.dialogfragment.ProgressDialogFragment;
import com.obmevia.virgotv.common.animation.DumbbellExerciseLauncher;

/**
 * Drives the progress dialog for one download and launches the course for deviceType once it ends.
 */
class DownloadCallback implements FileDownloadListener {
    final DumbbellCourseAdapter adapter;
    final ProgressDialogFragment fragment;
    final DumbbellCoursesModel model;
    final int deviceType;

    DownloadCallback(DumbbellCourseAdapter adapter,
                     ProgressDialogFragment fragment,
                     DumbbellCoursesModel model,
                     int deviceType) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.model = model;
        this.deviceType = deviceType;
    }

    @Override
    public void onEnd() {
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the activity
        // has saved its state, which can happen if the download ends while the screen is in the
        // background.
        if (fragment != null)
            fragment.dismissAllowingStateLoss();
        if (adapter.context != null && adapter.context instanceof Activity) {
            DumbbellExerciseLauncher.launch((Activity) adapter.context, model, deviceType);
        }
    }

    @Override
    public void onError(Exception e) {
        if (fragment != null)
            fragment.dismissAllowingStateLoss();
        ToastUtils.show("网络出了问题，请重试");
    }

    @Override
    public void onProgress(int progress) {
        // Progress is dropped unless the dialog is actually showing, for example when onStart
        // could not show it because the context is not a FragmentActivity.
        if (fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing())
            fragment.setProgress(progress);
    }

    @Override
    public void onStart() {
        // Showing the dialog needs a support fragment manager, so it appears only for a
        // FragmentActivity context.
        if (adapter.context instanceof FragmentActivity)
            fragment.show(((FragmentActivity) adapter.context).getSupportFragmentManager(), "");
    }
}
