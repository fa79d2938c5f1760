/*
 * Marks an API-level failure; getMessage() returns the server's errMsg, and the subclasses single
 * out the token errors.
 */
package com.obmevia.controller.http.exception;

/**
 * An API reply whose errCode is not success; the message is the server's errMsg. Unchecked, so
 * the converter can throw it and the subscriber gets it in onError.
 */
public class HttpApiException extends RuntimeException {
    public HttpApiException(int errCode, String errMsg) {
        super(errMsg);
    }
}
