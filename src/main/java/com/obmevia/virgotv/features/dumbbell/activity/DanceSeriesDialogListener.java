/*
 * Handles the purchase prompt on the dance series screen. Cancel dismisses the dialog. Confirm
 * routes by the series type to the VIP page or the payment page, and leaves the dialog open.
 */
package com.obmevia.virgotv.features.dumbbell.activity;

import android.app.Dialog;

import com.obmevia.virgotv.common.customview.CustomDialog;
import com.obmevia.virgotv.features.user.activity.OpenVipActivity;
import com.obmevia.virgotv.features.user.activity.PaymentActivity;

final class DanceSeriesDialogListener implements CustomDialog.ResultListener {

    DanceSeriesDetailsActivity activity;

    DanceSeriesDialogListener(DanceSeriesDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(Dialog dialog, boolean cancel) {
        if (cancel) {
            dialog.dismiss();
            return;
        }
        // VIP is tested first, so a series flagged as both VIP and exquisite opens the VIP page. A
        // series with neither flag does nothing.
        if(activity.series.isVipSerise()){
            OpenVipActivity.startForResult(activity);
        } else if(activity.series.isExquisiteSerise()){
            PaymentActivity.start(activity, activity.series);
        }
    }
}
