package com.obmevia.virgotv.features.user.fragment;

import com.obmevia.controller.http.model.base.BaseResponse;

import rx.Subscriber;

/**
 * The request runs for its side effect only; start, result, error and completion leave the
 * fragment untouched.
 */
class UserInfoSubscriber2 extends Subscriber<BaseResponse> {
    final UserInfoFragment fragment;

    UserInfoSubscriber2(UserInfoFragment fragment) {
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
    }

    @Override
    public void onNext(BaseResponse response) {
    }
}
