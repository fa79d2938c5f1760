/*
 * Rx Subscriber for LoginActivity's login request. onNext checks for success, saves the LoginModel
 * in AccountManager and posts DumbbellSeriesEvent when fromDetail is set. It then opens
 * SelectGenderActivity for a user whose flag is 0 and finishes the activity with RESULT_OK.
 * onError only shows a toast.
 */
package com.obmevia.virgotv.features.login;

import android.app.Activity;
import android.util.Log;

import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.event.dumbbell.DumbbellSeriesEvent;
import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.login.LoginModel;
import com.obmevia.controller.utils.ToastUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.features.user.activity.SelectGenderActivity;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * Handles the login response for LoginActivity: saves the account, may open gender selection, then
 * closes with RESULT_OK.
 */
class WxLoginSubscriber extends Subscriber<HttpResponse<LoginModel>>{
    final LoginActivity activity;

    WxLoginSubscriber(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The activity stays open and nothing is saved.
        ToastUtils.show(R.string.str_login_fail);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(HttpResponse<LoginModel> httpResponse) {
        // A failed response shows the server's message and leaves the activity open.
        if (!httpResponse.success()) {
            ToastUtils.show(httpResponse.getErrMsg());
            return;
        }
        Log.d("demo", "onNext ---- 登录成功");
        // The account is saved before any result is set or screen changes, so whatever starts next
        // sees the new login.
        AccountManager.getInstance().saveLoginAccount(httpResponse.getData());
        // Coming from the detail screen also posts DumbbellSeriesEvent so subscribers refresh
        // their user data.
        if (this.activity.fromDetail) {
            this.activity.setResult(Activity.RESULT_OK);
            EventBus.getDefault().post(new DumbbellSeriesEvent());
        }
        LoginModel data = httpResponse.getData();
        // Gender selection opens only when data and user are present and the flag is exactly 0.
        if (!(data == null || data.getUser() == null || data.getUser().getFlag() != 0)) {
            // For example, flag 0 opens gender selection, while flag 1, a null user or null data
            // skips it.
            SelectGenderActivity.start(this.activity);
        }
        // Reached on every successful response, so the login screen closes even when gender
        // selection was just started on top of it.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
