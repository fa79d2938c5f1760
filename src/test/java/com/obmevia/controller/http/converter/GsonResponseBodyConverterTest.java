/*
 * Runs JSON reply envelopes through the response converter from GsonConverterFactory, which is not
 * imported and so is the class in this test's own package. setUp registers for LogoutEvent and
 * stores a login account with uid 7 and token t1. tearDown unregisters and clears it, so every
 * test starts logged in and ends logged out.
 */
package com.obmevia.controller.http.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.event.login.LogoutEvent;
import com.obmevia.controller.http.exception.HttpApiException;
import com.obmevia.controller.http.exception.SystemTokenInvalidException;
import com.obmevia.controller.http.exception.TokenInvalidException;
import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.login.LoginModel;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import com.obmevia.virgotv.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Converter;
import retrofit2.Retrofit;

/** The reply envelope's error codes, and the stored account they keep or clear. */
@RunWith(RobolectricTestRunner.class)
public class GsonResponseBodyConverterTest extends AppHarness {
    private final List<LogoutEvent> logouts = new ArrayList<>();
    private Converter<ResponseBody, HttpResponse<String>> converter;

    @Subscribe
    public void onLogout(LogoutEvent event) {
        logouts.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        // Retrofit needs a base URL to build, but no request is ever sent; only the converter is
        // used.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://localhost/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        // The anonymous TypeToken subclass keeps the generic type HttpResponse<String>, which a
        // class literal would lose.
        converter = retrofit.responseBodyConverter(new TypeToken<HttpResponse<String>>() {
        }.getType(), new Annotation[0]);
        // Gson.fromJson parses leniently, which is why the unquoted names and single-quoted
        // strings are accepted.
        LoginModel login = new Gson().fromJson(
                "{tvToken:'t1', userVo:{uid:7, moveId:70, nickName:'Ann', height:170.5}}", LoginModel.class);
        AccountManager.getInstance().saveLoginAccount(login);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        AccountManager.getInstance().clearLoginAccount();
    }

    private HttpResponse<String> convert(int code, String msg) throws Exception {
        // msg is pasted in unescaped, so it must not contain a double quote or a backslash.
        String json = "{\"errCode\":" + code + ", \"errMsg\":\"" + msg + "\", \"data\":\"ok\"}";
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void successPassesTheDataAndAccountSurvivesARestart() throws Exception {
        assertEquals("ok", convert(0, "").getData());
        // Reloading from shared storage before asserting checks that the saved values persisted,
        // not only the ones held in memory.
        AccountManager.getInstance().getLoginAccountFromShare();
        assertEquals(7, AccountManager.getInstance().getLoginAccount().getUid());
        assertEquals("t1", AccountManager.getInstance().getLoginAccount().getTVToken());
        assertEquals("Ann", AccountManager.getInstance().getLoginAccount().getUserModel().getNickName());
    }

    @Test
    public void tokenCodesKeepTheAccount() throws Exception {
        // Both codes run in one test, so the account check after the loop covers them together.
        for (int code : new int[]{5010, 5016}) {
            try {
                convert(code, "token");
                // Reached only when convert returns normally, which fails the test for that code.
                fail();
            } catch (TokenInvalidException expected) {
                // The server's errMsg becomes the exception message unchanged.
                assertEquals("token", expected.getMessage());
            }
        }
        assertEquals(7, AccountManager.getInstance().getLoginAccountFromShare().getUid());
        assertTrue(logouts.isEmpty());
    }

    @Test
    public void code5018ClearsTheAccountAndPostsLogout() throws Exception {
        try {
            convert(5018, "kicked");
            fail();
        } catch (SystemTokenInvalidException expected) {
            assertEquals("kicked", expected.getMessage());
        }
        // The account is read back from storage, so the clearing must have reached persistence,
        // not only memory.
        assertTrue(AccountManager.getInstance().getLoginAccountFromShare().isVistor());
        assertEquals(1, logouts.size());
    }

    @Test
    public void otherCodesRaiseTheServersMessage() throws Exception {
        try {
            convert(4001, "The record does not exist");
            fail();
        } catch (HttpApiException expected) {
            assertEquals("The record does not exist", expected.getMessage());
        }
        // Code 4001 leaves the stored account intact, just as the token codes do.
        assertEquals(7, AccountManager.getInstance().getLoginAccountFromShare().getUid());
    }
}
