/*
 * Handles the request that sends a captcha to the entered phone number. On a success response, the
 * captcha screen opens with the area code and number read from the fragment's views at that
 * moment. A failed response or an error only shows a toast.
 */
package com.obmevia.virgotv.features.user.fragment;

import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.utils.ToastUtils;
import com.obmevia.virgotv.features.user.activity.BindVipCaptchaActivity;

import rx.Subscriber;

class BindVipPhoneSubscriber extends Subscriber<HttpResponse<Object>> {
    final BindVipPhoneFragment fragment;

    BindVipPhoneSubscriber(BindVipPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show(e.getMessage());
    }

    @Override
    public void onNext(HttpResponse<Object> objectHttpResponse) {
        if (objectHttpResponse.success()) {
            BindVipCaptchaActivity.start(this.fragment.getActivity(), this.fragment.mAreaCodeTv.getText().toString(), this.fragment.mInputTv.getText().toString());
        } else {
            ToastUtils.show(objectHttpResponse.getErrMsg());
        }
    }
}
