/*
 * Handles a user-model response for the height screen. When the response succeeded and carries
 * data, it stores the user's sex and height through AccountManager and then opens MainActivity.
 * Errors, failed responses and completion leave the screen as it is.
 */
package com.obmevia.virgotv.features.user.fragment;

import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.user.UserModel;
import com.obmevia.virgotv.features.main.activity.MainActivity;

import rx.Subscriber;

class SelectHeightUserSubscriber extends Subscriber<HttpResponse<UserModel>> {

  final SelectHeightFragment fragment;

  SelectHeightUserSubscriber(SelectHeightFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable e) {

  }

  @Override
  public void onNext(HttpResponse<UserModel> response) {
    // Saving and navigation happen only when both checks hold; otherwise the response is dropped.
    if (response.success() && response.getData() != null) {
      AccountManager.getInstance().saveUserInfo(response.getData().getSex(), response.getData().getHeight());
      // Sex and height are saved before MainActivity is started.
      MainActivity.start(fragment.getActivity());
    }
  }
}
