/*
 * Retrofit interface for dumbbell course series, ordering, payment lookup and score upload; every
 * call returns an RxJava Observable emitting an HttpResponse around its model. Arguments travel as
 * query parameters, even on the POST.
 */
package com.obmevia.controller.http.api.dumbbell;

import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.dumbbell.DumbbellCourseSeriesModel;
import com.obmevia.controller.http.model.dumbbell.DumbbellDetailModel;
import com.obmevia.controller.http.model.dumbbell.DumbbellResultModel;
import com.obmevia.controller.http.model.pay.PayDataModel;
import com.obmevia.controller.http.model.pay.PayResultModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface IDumbbellService {

    /**
     * The query key goes out exactly as spelled in the annotation, seriseType, not as the Java
     * parameter name.
     */
    @GET("/fitness/dumbbellCourse/queryAllDumbbellCourseSeries2TV")
    Observable<HttpResponse<List<DumbbellCourseSeriesModel>>> getAllSeries(@Query("seriseType") int seriesType);

    @GET("/fitness/dumbbellCourse/queryDumbbellSeriesDetail2TV")
    Observable<HttpResponse<DumbbellDetailModel>> getSeriesDetail(@Query("seriesId") int seriesId);

    /**
     * Uses the same seriesId argument and DumbbellDetailModel result as getSeriesDetail, but a
     * different endpoint path.
     */
    @GET("/fitness/dumbbellCourse/getDumbbellSeriesDetail4Buy")
    Observable<HttpResponse<DumbbellDetailModel>> getLoginSeriesDetail(@Query("seriesId") int seriesId);

    @GET("/fitness/tv/createDumbbellOrder4Tv")
    Observable<HttpResponse<PayDataModel>> getExquisitePaymentData(@Query("seriesId") int seriesId);

    /**
     * Takes the order id as a String; this lookup is separate from the order-creation call above.
     */
    @GET("/fitness/deposit/getDepositOrderByOrderId")
    Observable<HttpResponse<PayResultModel>> getPaymentResult(@Query("orderId") String orderId);

    /**
     * Every map entry becomes its own query parameter, so the score fields are sent in the URL and
     * the POST has no body.
     */
    @POST("/fitness/score/add/v2")
    Observable<HttpResponse<DumbbellResultModel>> addRecord(@QueryMap Map<String, String> map);

}
