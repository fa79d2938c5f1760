/*
 * Holds ten values describing a payment request: appid, partnerid, prepayid, packagename,
 * noncestr, timestamp, sign, codeUrl, mwebUrl and signType. It is a mutable holder with one getter
 * and setter per field, all null until set.
 */
package com.obmevia.controller.http.model.pay;

import com.google.gson.annotations.SerializedName;

public class WxPayReqModel {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packagename;
    private String noncestr;
    private String timestamp;
    private String sign;
    /**
     * Gson maps the JSON key code_url into this field. The other String fields use their own
     * names, so packagename must match its JSON key exactly.
     */
    @SerializedName("code_url")
    private String codeUrl;
    /**
     * The key mweb_url fills this Object field. Like signType, it keeps whatever type the
     * deserializer produced, such as a String, or null when the key is absent.
     */
    @SerializedName("mweb_url")
    private Object mwebUrl;
    private Object signType;

    public String getAppid() {
        return appid;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public Object getMwebUrl() {
        return mwebUrl;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public Object getSignType() {
        return signType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    public void setMwebUrl(Object mwebUrl) {
        this.mwebUrl = mwebUrl;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(Object signType) {
        this.signType = signType;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Prints all ten fields. String fields are quoted, while mwebUrl and signType are printed
     * unquoted through their own toString.
     */
    @Override
    public String toString() {
        return "WxPayReqModel{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", packagename='" + packagename + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                ", codeUrl='" + codeUrl + '\'' +
                ", mwebUrl=" + mwebUrl +
                ", signType=" + signType +
                '}';
    }
}
