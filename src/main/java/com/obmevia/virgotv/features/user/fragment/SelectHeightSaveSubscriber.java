/*
 * On each delivered response, whatever its success flag, asks the fragment to reload user info.
 * Completion and errors are ignored, so a failed request triggers no reload.
 */
package com.obmevia.virgotv.features.user.fragment;

import com.obmevia.controller.http.model.base.HttpResponse;

import rx.Subscriber;

class SelectHeightSaveSubscriber extends Subscriber<HttpResponse<Object>> {

  final SelectHeightFragment fragment;

  SelectHeightSaveSubscriber(SelectHeightFragment fragment) {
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
    fragment.loadUserInfo();
  }
}
