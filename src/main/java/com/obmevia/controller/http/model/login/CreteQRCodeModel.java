/*
 * Carries two strings, returnUrl and sign, in a mutable holder whose getters return what the
 * setters stored, or null until set.
 */
package com.obmevia.controller.http.model.login;

public class CreteQRCodeModel {
    private String returnUrl;
    private String sign;

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getSign() {
        return sign;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
