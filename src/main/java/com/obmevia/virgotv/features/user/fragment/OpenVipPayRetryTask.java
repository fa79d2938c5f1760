/*
 * Runnable that OpenVipPayResultSubscriber.onError posts with a delay. When it runs, it reaches
 * the fragment through that subscriber and requests the payment result again.
 */
package com.obmevia.virgotv.features.user.fragment;

class OpenVipPayRetryTask implements Runnable {
    /**
     * run() goes through this subscriber's fragment to request the payment result again.
     */
    final OpenVipPayResultSubscriber subscriber;

    OpenVipPayRetryTask(OpenVipPayResultSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        this.subscriber.fragment.requestPaymentResult();
    }
}
