/*
 * Callback for the upload of a finished training record. A successful reply that carries a lucky
 * card with a nonzero number makes TrainingResultActivity show the card. Errors become a toast.
 */
package com.obmevia.virgotv.features.dumbbell.activity;

import com.obmevia.controller.http.manager.Listener;
import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.dumbbell.DumbbellResultModel;
import com.obmevia.controller.utils.ToastUtils;

final class TrainingRecordListener extends Listener<HttpResponse<DumbbellResultModel>> {

    TrainingResultActivity activity;

    TrainingRecordListener(TrainingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onNext(HttpResponse<DumbbellResultModel> response) {
        if (response.success()) {
            // Needs a successful response with data, a card, and a nonzero card number.
            if(response.getData()!= null && response.getData().getLuckyCardVo() != null && response.getData().getLuckyCardVo().getLuckyCardNum() != 0){
                // The card object itself is handed over, and the activity reads its number for
                // display.
                activity.showLuckyCard(response.getData().getLuckyCardVo());
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // The exception's own message is shown to the user.
        ToastUtils.show(t.getMessage());
    }
}
