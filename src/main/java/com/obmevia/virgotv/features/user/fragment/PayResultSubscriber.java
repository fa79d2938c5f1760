/*
 * Handles a payment-result query for PaymentFragment. On an error, it retries the query after 5000
 * ms through the fragment's handler, as long as the activity is alive. On a successful response,
 * it stops the fragment's timers and opens PaySuccessActivity. An unsuccessful response does
 * nothing and schedules no retry.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.util.Log;

import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.pay.PayResultModel;
import com.obmevia.virgotv.features.user.activity.PaySuccessActivity;

import rx.Subscriber;

class PayResultSubscriber extends Subscriber<HttpResponse<PayResultModel>> {
    final PaymentFragment fragment;

    PayResultSubscriber(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        Log.d("Tag", "onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        // With no activity, or a destroyed one, no retry is posted, which ends the retry chain.
        if (fragment.getActivity() == null || fragment.getActivity().isDestroyed()) {

            return;
        }
        //5秒后重启轮询队列
        fragment.  handler.postDelayed(new PaymentRetryTask(this), 5000);

        return;
    }

    @Override
    public void onNext(HttpResponse<PayResultModel> response) {
        Log.d("demo", "onNext" + " ---- 支付成功");
        // With no context, the timers are left running and no screen is opened.
        if (response.success()) {
            if ( fragment.getContext() == null) {
                return;
            }

            fragment.stopTimers();
            PaySuccessActivity.startForResult( fragment.getContext());

        }
    }

}
