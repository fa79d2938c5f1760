package com.obmevia.virgotv.features.user.fragment;

class UserInfoRunnable implements Runnable {
    /**
     * Holds a subscriber, not a fragment; run() goes through that subscriber's fragment to request
     * the payment result.
     */
    final PayResultSubscriber2 fragment;

    UserInfoRunnable(PayResultSubscriber2 subscriber) {
        this.fragment = subscriber;
    }

    @Override
    public void run() {
        this.fragment.fragment.requestPaymentResult();
    }
}
