/*
 * Reply payload of placing a VIP order; Gson fills both fields, and the class has no setters.
 */
package com.obmevia.controller.http.model.vip;

/**
 * A VIP order: its id and the text of its payment QR code.
 */
public class VipWxModel {
    private String orderId;
    private String wxQrCode;

    public String getOrderId() {
        return orderId;
    }

    public String getWxQrCode() {
        return wxQrCode;
    }
}
