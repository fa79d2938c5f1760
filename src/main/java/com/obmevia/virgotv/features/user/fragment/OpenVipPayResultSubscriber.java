/*
 * Rx Subscriber that polls the VIP payment result. An error schedules OpenVipPayRetryTask on the
 * fragment's refreshHandler 5000 ms later, and that task calls requestPaymentResult again. A
 * successful response stops the fragment's timers and starts OpenVipSuccessActivity.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.util.Log;

import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.pay.PayResultModel;
import com.obmevia.virgotv.features.user.activity.OpenVipSuccessActivity;

import rx.Subscriber;

class OpenVipPayResultSubscriber extends Subscriber<HttpResponse<PayResultModel>> {
    final OpenVipFragment fragment;

    OpenVipPayResultSubscriber(OpenVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        Log.d("Tag", "onCompleted");

    }

    @Override
    public void onError(Throwable e) {
        // Skipping the post once the activity is gone or destroyed is what ends the retry loop.
        if (fragment.getActivity() != null && !fragment.getActivity().isDestroyed()) {
            fragment.refreshHandler.postDelayed(new OpenVipPayRetryTask(this), 5 * 1000);
        }
    }

    @Override
    public void onNext(HttpResponse<PayResultModel> response) {
        Log.d("demo", "onNext ---- 支付成功");
        // A response that is not a success neither retries nor navigates.
        if (response.success() && fragment.getContext() != null) {
            fragment.stopTimers();
            OpenVipSuccessActivity.startForResult(fragment.getActivity());
        }
    }
}
