/*
 * Handles the card verification request for the card fragment. A success response opens the VIP
 * success screen for a result. An error whose message is exactly "The record does not exist"
 * counts as a failed attempt in the fragment's retryCount. Other non-empty error messages are
 * toasted, and empty ones are ignored.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.text.TextUtils;
import android.view.View;

import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.utils.ToastUtils;
import com.obmevia.virgotv.features.user.activity.OpenVipSuccessActivity;

import rx.Subscriber;

class BindVipCardVerifySubscriber extends Subscriber<HttpResponse<Object>> {
    final BindVipCardFragment fragment;

    BindVipCardVerifySubscriber(BindVipCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (!TextUtils.isEmpty(e.getMessage())) {
            if (TextUtils.equals(e.getMessage(), "The record does not exist")) {
                BindVipCardFragment bindVipCardFragment = this.fragment;
                bindVipCardFragment.retryCount = bindVipCardFragment.retryCount + 1;
                // Attempts one and two show the inline error row, and the third and later attempts
                // show the retry dialog instead, because nothing here resets retryCount.
                if (this.fragment.retryCount >= 3) {
                    this.fragment.showRetryDialog();
                    return;
                } else {
                    this.fragment.mVipErrorLl.setVisibility(View.VISIBLE);
                    return;
                }
            }
            ToastUtils.show(e.getMessage());
        }
    }

    @Override
    public void onNext(HttpResponse<Object> objectHttpResponse) {
        if (objectHttpResponse.success()) {
            OpenVipSuccessActivity.startForResult(this.fragment.getActivity());
        }
    }
}
