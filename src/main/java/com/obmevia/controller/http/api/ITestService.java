/*
 * Retrofit interface with one GET call, returned as an RxJava Observable that emits an
 * HttpResponse wrapping a list of SysParamResponse.
 */
package com.obmevia.controller.http.api;

import com.obmevia.controller.http.model.sysparam.SysParamResponse;
import com.obmevia.controller.http.model.base.HttpResponse;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

public interface ITestService {

    @GET("/fitness/sysParam/getSysParams")
    Observable<HttpResponse<List<SysParamResponse>>> getSysParams();
}
