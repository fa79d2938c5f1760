/*
 * The separate subclass lets handlers catch this case before the general HttpApiException.
 */
package com.obmevia.controller.http.exception;

/**
 * The system token is invalid (errCode 5018); the account has been logged out.
 */
public class SystemTokenInvalidException extends HttpApiException {
    public SystemTokenInvalidException(int errCode, String errMsg) {
        super(errCode, errMsg);
    }
}
