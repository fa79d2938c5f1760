/*
 * Receives the result of the dumbbell-bind request sent by DeviceListAdapter.bindDumbbell and
 * mirrors its progress on the selected row and the adapter. onStart marks the adapter busy and
 * shows the binding text, and onNext shows success and saves the returned grip. onComplete clears
 * the busy flag, shows the success dialog and notifies the bind-state listener. onError clears the
 * flag, toasts the message, restores the row and notifies the listener.
 */
package com.obmevia.virgotv.features.device.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.obmevia.controller.BaseApplication;
import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.manager.Listener;
import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.device.GripModel;
import com.obmevia.controller.utils.ToastUtils;
import com.obmevia.virgotv.R;

class DumbbellBindListener extends Listener<HttpResponse<GripModel>> {

    final DeviceListAdapter adapter;

    DumbbellBindListener(DeviceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onNext(HttpResponse<GripModel> res) {
        super.onNext(res);
        if (adapter.selectedHolder.deviceStatusTv != null) {
            adapter.selectedHolder.deviceStatusTv.setText(R.string.bind_success);
        }
        if (res != null && res.getData() != null) {
            // A returned grip without a name takes the selected Bluetooth device's name before it
            // is saved to the account.
            if (TextUtils.isEmpty(res.getData().getGripName())) {
                res.getData().setGripName(adapter.selectedDevice.getName());
            }
            AccountManager.getInstance().saveGrip(res.getData());
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // Clearing binding here and in onError lets bindDumbbell send a new request afterwards.
        adapter.binding = false;
        adapter.showBindSuccessDialog();
        if (adapter.bindStateListener != null) {
            adapter.bindStateListener.onBindSuccess();
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        adapter.binding = false;
        ToastUtils.show(t.getMessage());
        if (adapter.selectedHolder.deviceStatusTv != null) {
            // Restores the text_word3 colour and the to-be-bound text, so the row looks as it did
            // before the attempt.
            adapter.selectedHolder.deviceStatusTv.setTextColor(ContextCompat.getColor(BaseApplication.app, R.color.text_word3));
            adapter.selectedHolder.deviceStatusTv.setText(R.string.to_be_bound);
        }
        if (adapter.bindStateListener != null) {
            adapter.bindStateListener.onBindError(t.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        adapter.binding = true;
        if (adapter.selectedHolder.deviceStatusTv != null) {
            adapter.selectedHolder.deviceStatusTv.setTextColor(ContextCompat.getColor(BaseApplication.app, R.color.white));
            adapter.selectedHolder.deviceStatusTv.setText(R.string.binding);
        }
    }
}
