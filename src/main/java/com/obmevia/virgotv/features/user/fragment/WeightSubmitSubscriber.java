/*
 * Receives the weight step's update response on the main thread and asks the fragment to reload
 * the user for any response. Completion and errors do nothing.
 */
package com.obmevia.virgotv.features.user.fragment;

import com.obmevia.controller.http.model.base.HttpResponse;

import rx.Subscriber;

class WeightSubmitSubscriber extends Subscriber<HttpResponse<Object>> {
  final SelectWeightFragment fragment;

  WeightSubmitSubscriber(SelectWeightFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCompleted() {
  }

  @Override
  public void onError(Throwable e) {
  }

  @Override
  public void onNext(HttpResponse<Object> objectHttpResponse) {
    // The response is not inspected, so any response that reaches onNext triggers the reload.
    fragment.loadUserInfo();
  }
}
