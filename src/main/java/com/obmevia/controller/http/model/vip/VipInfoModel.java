/*
 * Holds one product as parsed from the reply; e.g. a price of 1990 is 19.90 in the currency unit.
 */
package com.obmevia.controller.http.model.vip;

/**
 * One VIP product. Prices are in cents; vipLevel is the number of months.
 */
public class VipInfoModel {
    private String productId;
    private int price;
    private int discountPrice;
    private int vipLevel;

    /**
     * The reduced price, in cents like price, so 990 means 9.90.
     */
    public int getDiscountPrice() {
        return discountPrice;
    }

    public int getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public int getVipLevel() {
        return vipLevel;
    }
}
