/*
 * No-op callback base for requests; subclasses override only the events they need. HttpManager
 * forwards start, next, error and complete.
 */
package com.obmevia.controller.http.manager;

/**
 * @Description: HTTP请求回调监听
 */

public class Listener<T> {
    public Listener() {

    }

    public void onStart() {
    }

    public void onComplete() {

    }

    public void onError(Throwable throwable) {
    }

    public void onNext(T t) {
    }

    public void onCacheComplete(T data) {

    }

    public void onCacheFail() {

    }
}
