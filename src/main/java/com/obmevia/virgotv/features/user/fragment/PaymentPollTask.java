/*
 * Runs on the Timer's thread and posts message 1 to the fragment's handler, so loadPaymentData
 * runs on the handler's thread and not on the timer's.
 */
package com.obmevia.virgotv.features.user.fragment;

import java.util.TimerTask;

class PaymentPollTask extends TimerTask {
    final PaymentFragment fragment;

    PaymentPollTask(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.sendEmptyMessage(1);
        return;
    }
}
