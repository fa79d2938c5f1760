/*
 * Sends a system-parameter request through the account's HTTP manager and discards the result,
 * because the listener passed to call is an empty anonymous Listener. A null account sends
 * nothing.
 */
package com.obmevia.controller.http.conroller;

import com.obmevia.controller.account.Account;
import com.obmevia.controller.http.api.ITestService;
import com.obmevia.controller.http.manager.BaseController;
import com.obmevia.controller.http.manager.Listener;
import com.obmevia.controller.http.model.sysparam.SysParamResponse;
import com.obmevia.controller.http.model.base.HttpResponse;

import java.util.List;

import rx.Observable;

public class TestController extends BaseController {

    public TestController() {
    }

    public void getSysParams(Account account) {
        if (account == null) {
            return;
        }
        Observable<HttpResponse<List<SysParamResponse>>> observable = account.getHttpManager().get(ITestService.class).getSysParams();
        account.getHttpManager().call(observable, new Listener<HttpResponse<List<SysParamResponse>>>() {});
    }
}
