/*
 * A subtype of HttpApiException, so callers can catch a TV token failure on its own.
 */
package com.obmevia.controller.http.exception;

/**
 * The TV token is invalid (errCode 5010 or 5016).
 */
public class TokenInvalidException extends HttpApiException {
    public TokenInvalidException(int errCode, String errMsg) {
        super(errCode, errMsg);
    }
}
