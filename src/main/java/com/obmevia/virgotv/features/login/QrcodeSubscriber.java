/*
 * Receives the OAuth parameters for a new QR code and hands them to
 * LoginActivity.sendWxAuthRequest. The other callbacks only log, with thread names for start and
 * completion.
 */
package com.obmevia.virgotv.features.login;

import android.util.Log;

import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.login.OauthModel;

import rx.Subscriber;

class QrcodeSubscriber extends Subscriber<HttpResponse<OauthModel>> {
    final LoginActivity activity;

    QrcodeSubscriber(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        Log.e("demo", "onCompleted ---- tread =" + Thread.currentThread().getName());
    }

    @Override
    public void onError(Throwable e) {
        // Only the message is logged; no retry is scheduled here.
        Log.e("demo", "onError ---- tread =" + e.getMessage());
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("demo", "onStart ---- tread =" + Thread.currentThread().getName());
    }

    @Override
    public void onNext(HttpResponse<OauthModel> oauthModelHttpResponse) {
        this.activity.sendWxAuthRequest(oauthModelHttpResponse.getData());
    }
}
