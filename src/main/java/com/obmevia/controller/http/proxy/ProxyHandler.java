/*
 * Used as the handler of a java.lang.reflect.Proxy, so each call on the proxy runs the same method
 * on mService with the same arguments.
 */
package com.obmevia.controller.http.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Forwards every call on the service proxy to the Retrofit service.
 */
public class ProxyHandler implements InvocationHandler {
    private Object mService;

    public ProxyHandler(Object service) {
        mService = service;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(mService, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper, so callers catch the service's own exception, e.g.
            // an HttpApiException, and not an InvocationTargetException.
            throw e.getCause();
        }
    }
}
