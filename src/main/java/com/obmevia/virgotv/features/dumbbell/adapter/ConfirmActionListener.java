/*
 * Handles the answer to the prompt built by DumbbellCourseAdapter.showPrompt, turning it into a
 * course launch, a login screen or a Bluetooth and device setup step. The dialog is always
 * dismissed first. A confirm result either downloads and launches the course with deviceType 2 or
 * opens LoginActivity, depending on allowAccess. Any other result checks Bluetooth support and
 * state, then launches with deviceType 0 when the account's grip model has a MAC, or otherwise
 * routes to the device status or binding screen.
 */
package com.obmevia.virgotv.features.dumbbell.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.obmevia.controller.account.Account;
import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.model.dumbbell.DumbbellCoursesModel;
import com.obmevia.controller.utils.BluetoothUtils;
import com.obmevia.controller.utils.ToastUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.customview.CustomDialog;
import com.obmevia.virgotv.features.device.activity.DeviceBindActivity;
import com.obmevia.virgotv.features.device.activity.DeviceStatusActivity;
import com.obmevia.virgotv.features.login.LoginActivity;

class ConfirmActionListener implements CustomDialog.ResultListener {
    final DumbbellCourseAdapter adapter;
    /**
     * True when the prompt was raised through startDownload for a logged-in user; false for the
     * visitor login prompt raised by CourseClickListener.
     */
    final boolean allowAccess;

    final DumbbellCoursesModel model;

    ConfirmActionListener(DumbbellCourseAdapter adapter,
                          boolean allowAccess,
                          DumbbellCoursesModel model) {
        this.adapter = adapter;
        this.allowAccess = allowAccess;
        this.model = model;
    }

    @Override
    public void onResult(Dialog dialog, boolean confirm) {
        dialog.dismiss();
        if (confirm) {
            // With allowAccess true, confirm goes straight to downloadCourse with deviceType 2,
            // which expects the adapter's download controller that startDownload created before
            // showing this prompt.
            if (allowAccess)
                adapter.downloadCourse(model, 2);
            else if (adapter.context != null && adapter.context instanceof Activity) {
                LoginActivity.start((Activity) adapter.context, true);
            }
        } else {
            if (BluetoothUtils.isBleSupported()) {
                if (BluetoothUtils.isBleOpen()) {
                    Account account = AccountManager.getInstance().getLoginAccount();
                    // A grip model with a non-empty MAC launches with deviceType 0 whatever
                    // allowAccess is; without one, the visitor prompt (allowAccess false) takes no
                    // further action.
                    if (account.getGripModel() != null && !TextUtils.isEmpty(account.getGripModel().getMac())) {
                        adapter.downloadCourse(model, 0);
                    } else if (allowAccess) {
                        // A grip model without a MAC leads to the status screen; no grip model at
                        // all leads to binding.
                        if (account.getGripModel() != null) {
                            DeviceStatusActivity.start(adapter.context);
                        } else {
                            DeviceBindActivity.start(adapter.context);
                        }
                    }
                } else {
                    ToastUtils.show(R.string.str_bluetooth_off);
                    // Bluetooth is supported but switched off, so the user is sent to the system
                    // Bluetooth settings after the toast.
                    BluetoothUtils.startBleSettingActivity((Activity) adapter.context);
                }
            } else
                ToastUtils.show("您的设备不支持蓝牙");
        }
    }
}
