/*
 * Receives the result of one login poll. On failure it schedules the next poll 5 seconds later
 * unless the activity is destroyed. On success it saves the account and closes the login screen
 * with RESULT_OK.
 */
package com.obmevia.virgotv.features.login;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.event.dumbbell.DumbbellSeriesEvent;
import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.login.LoginModel;
import com.obmevia.virgotv.features.device.activity.DeviceBindActivity;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class LoginSubscriber extends Subscriber<HttpResponse<LoginModel>> {
    final LoginActivity activity;

    LoginSubscriber(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (!this.activity.isDestroyed()) {
            this.activity.handler.postDelayed(new RetryLoginTask(this), 5000L);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(HttpResponse<LoginModel> httpResponse) {
        Log.d("demo", "onNext ---- 登录成功");
        AccountManager.getInstance().saveLoginAccount(httpResponse.getData());
        // When opened from a detail screen, it also posts a DumbbellSeriesEvent. If the account
        // has no grip with a MAC address, it opens device binding before the login screen
        // finishes.
        if (this.activity.fromDetail) {
            this.activity.setResult(Activity.RESULT_OK);
            EventBus.getDefault().post(new DumbbellSeriesEvent());
            if (httpResponse.getData().getGripVo() == null || TextUtils.isEmpty(httpResponse.getData().getGripVo().getMac())) {
                DeviceBindActivity.start(this.activity);
            }
        }

        // Runs on every success, whatever the value of fromDetail.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

}
