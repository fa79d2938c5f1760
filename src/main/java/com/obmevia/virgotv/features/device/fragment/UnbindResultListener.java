/*
 * Handles the unbind request's outcome for the status screen. A response clears the saved grip,
 * completion shows a success toast and closes the activity if one is attached, and an error shows
 * the error's message.
 */
package com.obmevia.virgotv.features.device.fragment;

import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.manager.Listener;
import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.utils.ToastUtils;

class UnbindResultListener extends Listener<HttpResponse<Object>> {
  final DeviceStatusFragment fragment;

  UnbindResultListener(DeviceStatusFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onNext(HttpResponse<Object> o) {
    // The grip is cleared on the response itself, so it stays cleared even when no activity is
    // left to close.
    AccountManager.getInstance().saveGrip(null);
  }

  @Override
  public void onComplete() {
    super.onComplete();
    ToastUtils.show("解绑成功!");
    if (fragment.getActivity() != null) {
      fragment.getActivity().finish();
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    ToastUtils.show(e.getMessage());
  }

  @Override
  public void onStart() {
    super.onStart();
  }
}
