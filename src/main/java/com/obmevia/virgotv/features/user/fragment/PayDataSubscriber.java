/*
 * Handles the payment-data response for PaymentFragment. On success with a data body and a payment
 * request body, it stores the orderId on the fragment and renders the code URL into a QR bitmap.
 * It then posts QrCodeDisplayTask to the UI thread, which shows the bitmap and starts polling. A
 * failed response shows the server's message, and an error is only logged.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.graphics.Bitmap;
import android.util.Log;

import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.pay.PayDataModel;
import com.obmevia.controller.utils.QrCodeUtils;
import com.obmevia.controller.utils.ToastUtils;

import rx.Subscriber;

class PayDataSubscriber extends Subscriber<HttpResponse<PayDataModel>> {
  final PaymentFragment fragment;

  PayDataSubscriber(PaymentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCompleted() {
    Log.d("Tag", "onCompleted");
  }

  @Override
  public void onError(Throwable e) {
	Log.e("Tag", "onError: " + e.getMessage());
  }

  @Override
  public void onNext(HttpResponse<PayDataModel> response) {
    // An unsuccessful response shows its error message. A null body or null request body returns
    // silently and leaves orderId unchanged.
    if (!response.success()) {
      ToastUtils.show(response.getErrMsg());
      return;
    }

    if (response.getData() == null) {
      return;
    }

    if (response.getData().getWxPayReqBody() == null) {
      return;
    }

    // The orderId is stored before QrCodeDisplayTask starts polling, so the polls query this
    // order.
    fragment.orderId = response.getData().getOrderId();

    final Bitmap bitmap =
        QrCodeUtils.createQRCode(response.getData().getWxPayReqBody().getCodeUrl());
    // getActivity() is dereferenced here, so the fragment must still be attached when the response
    // arrives.
    fragment.getActivity().runOnUiThread(new QrCodeDisplayTask(this, bitmap));
  }
}
