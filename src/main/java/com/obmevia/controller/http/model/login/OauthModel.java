/*
 * Holds six string parameters (appId, scope, noncestr, timestamp, signature and returnUrl) in a
 * mutable holder with one getter and setter each, all null until set.
 */
package com.obmevia.controller.http.model.login;

public class OauthModel {
    private String appId;
    private String scope;
    private String noncestr;
    private String timestamp;
    private String signature;
    private String returnUrl;

    public String getAppId() {
        return appId;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getScope() {
        return scope;
    }

    public String getSignature() {
        return signature;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    /**
     * Unlike the other setters, this one returns this. A caller can set the return URL and pass
     * the object on in one expression, as in new OauthModel().setReturnUrl(url).
     */
    public OauthModel setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
        return this;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Prints all six fields, each in single quotes; a null field appears as 'null'.
     */
    @Override
    public String toString() {
        return "OauthModel{" +
                "appId='" + appId + '\'' +
                ", scope='" + scope + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", signature='" + signature + '\'' +
                ", returnUrl='" + returnUrl + '\'' +
                '}';
    }
}
