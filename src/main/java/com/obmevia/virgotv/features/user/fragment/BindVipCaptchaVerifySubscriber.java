/*
 * Tracks a captcha verification request for the captcha fragment. It shows a loading dialog when
 * subscribed and hides it on either outcome. Any response that reaches onNext opens the
 * card-binding screen, and an error wipes the entered digits so the user can retype them.
 */
package com.obmevia.virgotv.features.user.fragment;

import com.obmevia.controller.http.model.base.BaseResponse;
import com.obmevia.controller.utils.ToastUtils;
import com.obmevia.virgotv.features.user.activity.BindVipCardActivity;

import rx.Subscriber;

class BindVipCaptchaVerifySubscriber extends Subscriber<BaseResponse> {
    final BindVipCaptchaFragment fragment;

    BindVipCaptchaVerifySubscriber(BindVipCaptchaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.fragment.showLoadingDialog();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        this.fragment.clearCodeInput();
        ToastUtils.show(e.getMessage());
        this.fragment.dismissLoadingDialog();
    }

    @Override
    public void onNext(BaseResponse response) {
        this.fragment.dismissLoadingDialog();
        // Area code and number are joined with no separator, so an area code "86" and a number
        // "123" pass "86123".
        BindVipCardActivity.start(this.fragment.getActivity(), this.fragment.areaCode + this.fragment.phoneNumber);
    }
}
