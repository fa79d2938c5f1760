/*
 * data stays null when the reply has none, even when success() holds.
 */
package com.obmevia.controller.http.model.base;

/**
 * Reply envelope that carries a payload in data.
 */
public class HttpResponse<T> extends BaseResponse {
    private T data;

    public T getData() {
        return data;
    }
}
