/*
 * Decides what tapping a course card does, based on login state, the adapter's current series type
 * and the user's VIP or payment status. Visitors get the login prompt, and preview series show the
 * wait dialog. Locked content leads to the VIP or payment screens. Everything else goes through
 * adapter.startDownload, which raises the access prompt before any download begins.
 */
package com.obmevia.virgotv.features.dumbbell.adapter;

import android.app.Activity;
import android.view.View;

import com.obmevia.controller.account.Account;
import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.model.dumbbell.DumbbellCoursesModel;
import com.obmevia.virgotv.features.user.activity.OpenVipActivity;
import com.obmevia.virgotv.features.user.activity.PaymentActivity;

class CourseClickListener implements View.OnClickListener {
    final DumbbellCourseAdapter adapter;
    final DumbbellCoursesModel model;

    CourseClickListener(DumbbellCourseAdapter adapter, DumbbellCoursesModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Account account = AccountManager.getInstance().getLoginAccount();
        if (account.isVistor()) {
            adapter.showPrompt(model, false);
            return;
        }
        if (adapter.series.isPreViewSerise())
            adapter.showWaitDialog();
        else {
            // A VIP series needs a user model that reports VIP; a missing user model counts as
            // non-VIP and opens the VIP screen.
            if (adapter.series.isVipSerise())
                if (account.getUserModel() == null || !account.getUserModel().isVip())
                    OpenVipActivity.startForResult((Activity) adapter.context);
                else
                    adapter.startDownload(model);
            else
           {
                if (adapter.series.isExquisiteSerise()) {
                    // Only the exquisite branch consults model.isDisabled; VIP and other series
                    // ignore it here, and the payment screen is opened for the whole series rather
                    // than the single course.
                    if (model.isDisabled())
                        PaymentActivity.start(adapter.context, adapter.series);
                    else
                        adapter.startDownload(model);
                } else
                    adapter.startDownload(model);
            }
        }
    }
}
