/*
 * Retrofit interface for account calls: verification code, signed login, QR code creation, logout,
 * WeChat OAuth login, and reading or updating the user profile. Each returns an RxJava Observable.
 * Calls that need no typed payload return a plain BaseResponse, while the rest return an
 * HttpResponse around their model.
 */
package com.obmevia.controller.http.api.login;

import com.obmevia.controller.http.model.base.BaseResponse;
import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.login.CreteQRCodeModel;
import com.obmevia.controller.http.model.login.LoginModel;
import com.obmevia.controller.http.model.login.OauthModel;
import com.obmevia.controller.http.model.user.UserModel;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ILoginService {
    /**
     * Returns only a BaseResponse, so the caller gets a status and no typed payload.
     */
    @GET("/fitness/tv/verifyCode")
    Observable<BaseResponse> verifyCode(@Query("phoneNum") String phone,
                                        @Query("verifyCode") String verifyCode);

    /**
     * The whole login is carried by a single sign query value.
     */
    @POST("/fitness/tv/loginTvV2")
    Observable<HttpResponse<LoginModel>> login(@Query("sign") String sign);

    /**
     * The timestamp is passed as a String, so callers must format it themselves.
     */
    @POST("/fitness/tv/createTVQRCode")
    Observable<HttpResponse<CreteQRCodeModel>> createQRCode(@Query("timestamp") String timestamp,
                                                            @Query("imei") String imei,
                                                            @Query("mac") String mac);

    /**
     * The token to end is passed explicitly as tvToken.
     */
    @POST("/fitness/tv/logout")
    Observable<BaseResponse> loginOut(@Query("tvToken") String tvToken);

    /**
     * Takes no parameters and returns an OauthModel.
     */
    @POST("/fitness/tv/wxoauth/qrcodeOAuth")
    Observable<HttpResponse<OauthModel>> qrcodeOAuth();

    @GET("/fitness/tv/queryUserInfo4Tv")
    Observable<HttpResponse<UserModel>> getUserInfo();

    /**
     * Exchanges an authCode for the same LoginModel that login returns.
     */
    @GET("/fitness/tv/wxoauth/loginByWx")
    Observable<HttpResponse<LoginModel>> wxLogin(@Query("authCode") String authCode);

    /**
     * All three fields are Strings; Retrofit omits a query parameter whose value is null.
     */
    @POST("/fitness/tv/updateUserInfo")
    Observable<HttpResponse<Object>> updateInfo(@Query("sex") String sex,
                                                @Query("weight") String weight,
                                                @Query("height") String height);
}
