/*
 * Rx Subscriber for the logout request. onError and onNext both call
 * fragment.clearAccountAndFinish, so the response body is never read, and onCompleted does
 * nothing.
 */
package com.obmevia.virgotv.features.user.fragment;

import com.obmevia.controller.http.model.base.BaseResponse;

import rx.Subscriber;

/**
 * The local account is cleared and the screen finished whether the server call succeeds or fails.
 * A logout always ends the session on this device.
 */
class LogoutSubscriber extends Subscriber<BaseResponse> {
    final UserInfoFragment fragment;

    LogoutSubscriber(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        fragment.clearAccountAndFinish();
    }

    @Override
    public void onNext(BaseResponse response) {
        // Any response, even one carrying an error code, ends the session the same way.
        fragment.clearAccountAndFinish();
    }
}
