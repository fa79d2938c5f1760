/*
 * Routes messages for the VIP purchase fragment. Message 1 reloads the QR code for the stored
 * tradeNo, and message 3 requests the payment result. Every message still reaches the base handler
 * afterwards.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.os.Handler;
import android.os.Message;

class OpenVipHandler extends Handler {
    final OpenVipFragment fragment;

    OpenVipHandler(OpenVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.fragment.loadWxQrCode(this.fragment.tradeNo);
                break;
            case 3:
                this.fragment.requestPaymentResult();
                break;
        }
        super.handleMessage(msg);
    }
}
