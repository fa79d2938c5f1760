/*
 * Turns a Retrofit response body into the declared result type with a Gson type adapter, then
 * checks the shared success flag so that API-level failures reach subscribers as exceptions
 * instead of values. Each failed response maps to one of three exception types by error code, and
 * one code also logs the account out before throwing. The body is closed in a finally block,
 * whether parsing succeeds or throws.
 */
package com.obmevia.controller.http.converter;

import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.event.login.LogoutEvent;
import com.obmevia.controller.http.exception.HttpApiException;
import com.obmevia.controller.http.exception.SystemTokenInvalidException;
import com.obmevia.controller.http.exception.TokenInvalidException;
import com.obmevia.controller.http.model.base.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Converter;

/**
 * @Description: Retrofit Gson转换器
 */
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    /**
     * Precondition: T must be a BaseResponse subtype, because the parsed result is cast to it
     * unconditionally. For example, success() false with code 5016 throws TokenInvalidException,
     * and code 5018 throws SystemTokenInvalidException.
     */
    @Override public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = new JsonReader(value.charStream());
        try {
            T result = adapter.read(jsonReader);
            BaseResponse response = (BaseResponse) result;
            if (!response.success()) {
                if (response.getErrCode() == 5010 || response.getErrCode() == 5016) {
                    throw new TokenInvalidException(response.getErrCode(), response.getErrMsg());
                } else if (response.getErrCode() == 5018) {
                    //清除登录账号并发送退出登录事件
                    AccountManager.getInstance().clearLoginAccount();
                    // The account is cleared and the event posted before the exception is thrown,
                    // so the logout happens even if the caller ignores the error.
                    EventBus.getDefault().post(new LogoutEvent());
                    throw new SystemTokenInvalidException(response.getErrCode(), response.getErrMsg());
                } else {
                    throw new HttpApiException(response.getErrCode(), response.getErrMsg());
                }
            }
            return result;
        } finally {
            value.close();
        }
    }
}
