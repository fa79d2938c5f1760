/*
 * Handles the result of a request to send a captcha. A successful response starts the fragment's
 * resend countdown, while a failed response or a thrown error only shows a toast.
 */
package com.obmevia.virgotv.features.user.fragment;

import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.utils.ToastUtils;

import rx.Subscriber;

class BindVipCaptchaSendSubscriber extends Subscriber<HttpResponse<Object>> {
    final BindVipCaptchaFragment fragment;

    BindVipCaptchaSendSubscriber(BindVipCaptchaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The error's message is shown as is, and no state on the fragment changes.
        ToastUtils.show(e.getMessage());
    }

    @Override
    public void onNext(HttpResponse<Object> objectHttpResponse) {
        if (objectHttpResponse.success()) {
            this.fragment.startCountDown();
        } else {
            ToastUtils.show(objectHttpResponse.getErrMsg());
        }
    }
}
