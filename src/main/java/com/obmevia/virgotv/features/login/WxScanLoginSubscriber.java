/*
 * Consumes the login HTTP response for WxScanLoginActivity: a delivered response is stored as the
 * logged-in account and the activity closes with RESULT_OK, while an error only shows a toast and
 * keeps the screen open.
 */
package com.obmevia.virgotv.features.login;

import android.app.Activity;
import android.util.Log;

import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.event.dumbbell.DumbbellSeriesEvent;
import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.login.LoginModel;
import com.obmevia.controller.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class WxScanLoginSubscriber extends Subscriber<HttpResponse<LoginModel>>{
    final WxScanLoginActivity activity;

    WxScanLoginSubscriber(WxScanLoginActivity wxScanLoginActivity) {
        this.activity = wxScanLoginActivity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("登录失败");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(HttpResponse<LoginModel> httpResponse) {
        Log.e("demo", "onNext ---- 登录成功");
        AccountManager.getInstance().saveLoginAccount(httpResponse.getData());
        // When the screen was opened from a detail screen, the posted DumbbellSeriesEvent makes
        // MainActivity.refreshData refresh the fragment's user info.
        if (this.activity.fromDetail) {
            EventBus.getDefault().post(new DumbbellSeriesEvent());
        }
        // The result is set before finish so the caller receives RESULT_OK.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
