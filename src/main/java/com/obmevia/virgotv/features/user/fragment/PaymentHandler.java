/*
 * Runs PaymentFragment's payment steps on this handler's thread. Message 1 loads the payment data,
 * and message 3 queries the payment result. Any other what value is ignored. PaymentPollTask sends
 * message 1.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.os.Handler;
import android.os.Message;

class PaymentHandler extends Handler {
    final PaymentFragment fragment;

    PaymentHandler(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.loadPaymentData();
                break;
            case 3:
                fragment.queryPaymentResult();
                break;
            default:
                break;
        }
        // super.handleMessage is called after the switch, whichever case ran.
        super.handleMessage(msg);
    }
}
