/*
 * Delayed retry posted by LoginSubscriber after a failed poll; it sends one more login poll.
 */
package com.obmevia.virgotv.features.login;

class RetryLoginTask implements Runnable {
    final LoginSubscriber subscriber;

    RetryLoginTask(LoginSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        this.subscriber.activity.pollLoginResult();
    }
}
