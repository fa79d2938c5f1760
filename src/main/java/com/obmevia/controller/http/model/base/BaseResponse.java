/*
 * Gson fills the fields by name, so a reply without errCode leaves it at 0, which success() then
 * counts as success.
 */
package com.obmevia.controller.http.model.base;

/**
 * Reply envelope of every API call: errCode 0 means success, otherwise errMsg tells why.
 */
public class BaseResponse {
    private int errCode;
    private String errMsg;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean success() {
        return errCode == 0;
    }
}
