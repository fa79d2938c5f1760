/*
 * Rx Subscriber for the user update sent from SelectWeightFragment. A successful reply with data
 * saves its sex, height and weight in AccountManager, then starts MainActivity from the fragment's
 * activity. Errors only show the throwable's message as a toast.
 */
package com.obmevia.virgotv.features.user.fragment;

import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.user.UserModel;
import com.obmevia.controller.utils.ToastUtils;
import com.obmevia.virgotv.features.main.activity.MainActivity;

import rx.Subscriber;

/**
 * Holds a strong reference to the fragment for as long as the subscription lives.
 */
class SelectWeightUserSubscriber extends Subscriber<HttpResponse<UserModel>>{

    final SelectWeightFragment fragment;

    SelectWeightUserSubscriber(SelectWeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Nothing is saved and no screen opens.
     */
    @Override
    public void onError(Throwable e) {
        ToastUtils.show(e.getMessage());
    }

    /**
     * For example, data with sex 1, height 170 and weight 60 saves those three values. Nothing
     * here finishes the fragment or its activity.
     */
    @Override
    public void onNext(HttpResponse<UserModel> responseUser) {
        // A response that failed or has no data is dropped without saving or navigating.
        if (responseUser.success() && responseUser.getData()!=null){
            // Saved before starting MainActivity so the next screen reads the updated sex, height
            // and weight.
            AccountManager.getInstance()
                    .saveUserInfo(responseUser.getData().getSex(),responseUser.getData().getHeight(),responseUser.getData().getWeight());
            MainActivity.start(fragment.getActivity());
        }
    }
}
