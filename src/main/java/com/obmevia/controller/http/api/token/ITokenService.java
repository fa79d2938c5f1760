/*
 * Declares two Retrofit GET endpoints that return RxJava 1 observables. One sends a system token
 * plus device details (brand, model, OS version, imei) and gets back a token string wrapped in
 * HttpResponse. The other reports a TV log entry of a given int type.
 */
package com.obmevia.controller.http.api.token;

import com.obmevia.controller.http.model.base.BaseResponse;
import com.obmevia.controller.http.model.base.HttpResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ITokenService {
    /**
     * Every argument goes out as a query parameter on the GET request, not in a request body.
     */
    @GET("/fitness/user/refreshToken/v2")
    rx.Observable<HttpResponse<String>> refreshToken(@Query("sysToken") String sysToken, @Query("phoneBrand") String phoneBrand,
                                              @Query("phoneModel") String phoneModel, @Query("sysVersion") String sysVersion,
                                              @Query("imei") String imei);

    @GET("/fitness/tv/recordTvLog")
    rx.Observable<BaseResponse> recordTVLog(@Query("imei") String imei, @Query("clientIp") String clientIp,
                                     @Query("appVersion") String appVersion, @Query("osVersion") String osVersion,
                                     @Query("type") int type);
}
