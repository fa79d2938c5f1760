/*
 * Holds the data returned for a payment: payType and curType strings, five coupon strings, a
 * notFindProducts string, the order and its id, a wallet string and a nested WxPayReqModel. It has
 * one getter and one setter per field with no checks, so every field reads null until set.
 */
package com.obmevia.controller.http.model.pay;

public class PayDataModel {
    private String payType;
    private String curType;
    /**
     * The five coupon fields are plain strings; nothing here parses or validates their content.
     */
    private String couponsUsed; // 优惠券
    private String couponsLocked; // 优惠券
    private String couponsCurrency; // 优惠券
    private String couponsExpired; // 优惠券
    private String couponsNotFound; // 优惠券
    private String notFindProducts; // 找不到的商品
    private String order;
    /**
     * This is the only field that is not a String. setWxPayReqBody stores the reference it is
     * given, so later changes to that object show through this one.
     */
    private WxPayReqModel wxPayReqBody;
    private String orderId;
    private String wallet;

    public String getCouponsCurrency() {
        return couponsCurrency;
    }

    public String getCouponsExpired() {
        return couponsExpired;
    }

    public String getCouponsLocked() {
        return couponsLocked;
    }

    public String getCouponsNotFound() {
        return couponsNotFound;
    }

    public String getCouponsUsed() {
        return couponsUsed;
    }

    public String getCurType() {
        return curType;
    }

    public String getNotFindProducts() {
        return notFindProducts;
    }

    public String getOrder() {
        return order;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayType() {
        return payType;
    }

    public String getWallet() {
        return wallet;
    }

    public WxPayReqModel getWxPayReqBody() {
        return wxPayReqBody;
    }

    public void setCouponsCurrency(String couponsCurrency) {
        this.couponsCurrency = couponsCurrency;
    }

    public void setCouponsExpired(String couponsExpired) {
        this.couponsExpired = couponsExpired;
    }

    public void setCouponsLocked(String couponsLocked) {
        this.couponsLocked = couponsLocked;
    }

    public void setCouponsNotFound(String couponsNotFound) {
        this.couponsNotFound = couponsNotFound;
    }

    public void setCouponsUsed(String couponsUsed) {
        this.couponsUsed = couponsUsed;
    }

    public void setCurType(String curType) {
        this.curType = curType;
    }

    public void setNotFindProducts(String notFindProducts) {
        this.notFindProducts = notFindProducts;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public void setWxPayReqBody(WxPayReqModel wxPayReqBody) {
        this.wxPayReqBody = wxPayReqBody;
    }

    /**
     * Prints all twelve fields. String fields are quoted, while wxPayReqBody is inserted through
     * its own toString, or as an unquoted null when unset. notFindProducts is printed last even
     * though it is declared before order.
     */
    @Override
    public String toString() {
        return "PayDataModel{" +
                "payType='" + payType + '\'' +
                ", curType='" + curType + '\'' +
                ", couponsUsed='" + couponsUsed + '\'' +
                ", couponsLocked='" + couponsLocked + '\'' +
                ", couponsCurrency='" + couponsCurrency + '\'' +
                ", couponsExpired='" + couponsExpired + '\'' +
                ", couponsNotFound='" + couponsNotFound + '\'' +
                ", order='" + order + '\'' +
                ", wxPayReqBody=" + wxPayReqBody +
                ", orderId='" + orderId + '\'' +
                ", wallet='" + wallet + '\'' +
                ", notFindProducts='" + notFindProducts + '\'' +
                '}';
    }
}
