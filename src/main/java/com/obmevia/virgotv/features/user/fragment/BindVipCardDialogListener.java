/*
 * Handles the answer to a dialog shown by the card fragment. The dialog is always dismissed. On
 * confirm, an OpenVipEvent built with false is posted on the default EventBus, and then the
 * phone-binding screen is opened.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.app.Dialog;

import com.obmevia.controller.event.pay.OpenVipEvent;
import com.obmevia.virgotv.common.customview.CustomDialog;
import com.obmevia.virgotv.features.user.activity.BindVipPhoneActivity;

import org.greenrobot.eventbus.EventBus;

class BindVipCardDialogListener implements CustomDialog.ResultListener {
    final BindVipCardFragment fragment;

    BindVipCardDialogListener(BindVipCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Dialog dialog, boolean confirm) {
        dialog.dismiss();
        if (confirm) {
            EventBus.getDefault().post(new OpenVipEvent(false));
            BindVipPhoneActivity.start(this.fragment.getActivity());
        }
    }
}
