/*
 * Declares Retrofit endpoints for VIP membership as RxJava 1 observables wrapped in HttpResponse.
 * They cover reading VIP info, creating a QR code model for a product id, requesting a
 * verification code for a phone number, and two card-binding calls.
 */
package com.obmevia.controller.http.api.vip;

import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.vip.VipDataModel;
import com.obmevia.controller.http.model.vip.VipWxModel;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IVipService {
    @GET("/fitness/tv/queryVipInfoForTv")
    rx.Observable<HttpResponse<VipDataModel>> getVip();

    @GET("/fitness/tv/createWxQrCode")
    rx.Observable<HttpResponse<VipWxModel>> getVipWxQrCode(@Query("productId") String productId);

    /**
     * These POST calls still put their arguments in the query string. cardNo is sent under the
     * name vipCard.
     */
    @POST("/fitness/tv/tvBindVipCard")
    rx.Observable<HttpResponse<Object>> bindVipCardFromTV(@Query("vipCard") String cardNo,
                                                   @Query("phoneNum") String phoneNum);

    @POST("/fitness/user/getCode/v2")
    rx.Observable<HttpResponse<Object>> getCaptcha(@Query("phoneNum") String phoneNum);

    /**
     * Unlike bindVipCardFromTV, this call also carries verifyCode and sends the card under the
     * name vipCode.
     */
    @POST("/fitness/wallet/bindVipCard")
    rx.Observable<HttpResponse<Object>> bindVipCard(@Query("vipCode") String code,
                                             @Query("phoneNum") String phoneNum,
                                             @Query("verifyCode") String verifyCode);
}
