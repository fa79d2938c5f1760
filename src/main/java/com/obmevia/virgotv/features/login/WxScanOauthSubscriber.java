/*
 * Relays the data of the OAuth HTTP response to WxScanLoginActivity.sendWxAuthRequest; the other
 * callbacks only log the current thread name or the error message.
 */
package com.obmevia.virgotv.features.login;

import android.util.Log;

import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.login.OauthModel;

import rx.Subscriber;

class WxScanOauthSubscriber extends Subscriber<HttpResponse<OauthModel>> {
    final WxScanLoginActivity activity;

    @Override
    public void onCompleted() {
        Log.e("demo", "onCompleted ---- tread =" + Thread.currentThread().getName());
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged, so the user sees no feedback from this subscriber.
        Log.e("demo", "onError ---- tread =" + e.getMessage());
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("demo", "onStart ---- tread =" + Thread.currentThread().getName());
    }

    WxScanOauthSubscriber(WxScanLoginActivity wxScanLoginActivity) {
        this.activity = wxScanLoginActivity;
    }

    @Override
    public void onNext(HttpResponse<OauthModel> httpResponse) {
        // The response's data is passed on as it is, with no check here.
        this.activity.sendWxAuthRequest(httpResponse.getData());
    }
}
