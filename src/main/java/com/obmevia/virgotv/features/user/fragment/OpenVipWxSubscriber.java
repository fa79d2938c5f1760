/*
 * Handles the order request that returns a QR payload for the VIP fragment. On success with data,
 * it records orderId, builds a QR bitmap from getWxQrCode and hands it to OpenVipQrCodeRunnable on
 * the UI thread. A failed response is toasted, and errors are toasted only while an activity is
 * attached.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.vip.VipWxModel;
import com.obmevia.controller.utils.QrCodeUtils;
import com.obmevia.controller.utils.ToastUtils;

import rx.Subscriber;

class OpenVipWxSubscriber extends Subscriber<HttpResponse<VipWxModel>> {
    final OpenVipFragment fragment;

    OpenVipWxSubscriber(OpenVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // No message once the screen is gone.
        if (this.fragment.getActivity() != null) {
            ToastUtils.show(e.getMessage());
        }
    }

    @Override
    public void onNext(HttpResponse<VipWxModel> vipWxModelHttpResponse) {
        if (vipWxModelHttpResponse.success()) {
            // A successful response without data leaves the loading indicator and orderId
            // untouched.
            if (vipWxModelHttpResponse.getData() == null) return;

            this.fragment.mLoadingPb.setVisibility(View.GONE);
            this.fragment.orderId = vipWxModelHttpResponse.getData().getOrderId();

            Bitmap bitmap = QrCodeUtils.createQRCode(vipWxModelHttpResponse.getData().getWxQrCode());
            this.fragment.getActivity().runOnUiThread(new OpenVipQrCodeRunnable(this, bitmap));
        } else {
            ToastUtils.show(vipWxModelHttpResponse.getErrMsg());
        }
    }
}
