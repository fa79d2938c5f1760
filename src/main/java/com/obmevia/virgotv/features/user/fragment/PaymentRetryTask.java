/*
 * Posted with a delay by PayResultSubscriber after an error. It queries the payment result again
 * through the same fragment.
 */
package com.obmevia.virgotv.features.user.fragment;

class PaymentRetryTask implements Runnable {
  final PayResultSubscriber outer;

  PaymentRetryTask(PayResultSubscriber outer) {
    this.outer = outer;
  }

  @Override
  public void run() {
    outer. fragment.queryPaymentResult();
  }
}
