/*
 * Sends grip bind and unbind requests through the given account's HTTP manager, which supplies the
 * IDeviceService proxy and runs the resulting observable with the listener. A null account makes
 * either method return silently, so the listener is never invoked.
 */
package com.obmevia.controller.http.conroller;

import com.obmevia.controller.account.Account;
import com.obmevia.controller.http.api.device.IDeviceService;
import com.obmevia.controller.http.manager.Listener;
import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.device.GripModel;

import rx.Observable;

public class DeviceController {
    public void dumbbellBind(Account account, String gripName, String name, String mac, Listener<HttpResponse<GripModel>> listener) {
        if (account == null) {
            return ;
        }
        // The strings reach the service in this order: gripName, name, mac.
        Observable<HttpResponse<GripModel>> observable = account.getHttpManager().get(IDeviceService.class).dumbbellBind(gripName, name, mac);
        account.getHttpManager().call(observable, listener);
    }

    public void unBind(Account account, String mac, int gripType, Listener<HttpResponse<Object>> listener) {
        if (account == null) {
            return ;
        }
        Observable<HttpResponse<Object>> observable = account.getHttpManager().get(IDeviceService.class).unBind(mac, gripType);
        account.getHttpManager().call(observable, listener);
    }
}
