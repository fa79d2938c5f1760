/*
 * Declares two Retrofit POST calls that send all their arguments as URL query parameters, so
 * neither request has a body; each returns an RxJava Observable of the wrapped HttpResponse.
 */
package com.obmevia.controller.http.api.device;

import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.device.GripModel;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Binding sends two names plus the mac. Unbinding needs only the mac and an int gripType, and its
 * result payload is left untyped as Object.
 */
public interface IDeviceService {
    //设备绑定
    @POST("/fitness/dumbbell/add")
    Observable<HttpResponse<GripModel>> dumbbellBind(@Query("gripName") String gripName,
                                                     @Query("name") String name,
                                                     @Query("mac") String mac);

    //设备解绑
    @POST("/fitness/grip/deleteByMac")
    Observable<HttpResponse<Object>> unBind(@Query("mac") String mac,
                                            @Query("gripType") int gripType);
}
