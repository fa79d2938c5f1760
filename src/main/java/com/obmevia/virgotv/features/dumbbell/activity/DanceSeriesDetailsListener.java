/*
 * HTTP callback for the dance series detail request. Only a response that reports success reaches
 * the activity, whose bindDetail gets the payload. Unsuccessful responses, start notices and
 * errors are dropped without any visible effect.
 */
package com.obmevia.virgotv.features.dumbbell.activity;

import com.obmevia.controller.http.manager.Listener;
import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.dumbbell.DumbbellDetailModel;

final class DanceSeriesDetailsListener extends Listener<HttpResponse<DumbbellDetailModel>> {

    DanceSeriesDetailsActivity activity;

    DanceSeriesDetailsListener(DanceSeriesDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onNext(HttpResponse<DumbbellDetailModel> response) {
        // A failed response leaves the screen as it was, because nothing else is called here.
        if(response.success()){
            activity.bindDetail(response.getData());
        }
    }

    @Override
    public void onError(Throwable t) {

    }
}
