/*
 * Holds one payment record as a mutable holder of seventeen fields, each with one getter and
 * setter. Gson's SerializedName renames only productId; the other fields map by their own names.
 * Amounts and codes are ints, while ids mix long, String and Object. createTime and updateTime are
 * strings, next to an int createTimeBySec.
 */
package com.obmevia.controller.http.model.pay;

import com.google.gson.annotations.SerializedName;

public class PayResultModel {
    private String id;
    private long userId;
    /**
     * amount, actualAmount, discountAmount and totalAmount are separate ints. Nothing here
     * computes one from the others, so any relation between them depends on the data that fills
     * them.
     */
    private int amount;
    private int actualAmount; // 实付金额
    private int discountAmount; // 优惠金额
    private int payType; // 支付类型
    private int event; // 事件
    private int status; // 状态
    private int os; // 系统类型
    private long operUserId; // 操作用户ID
    /**
     * With Gson, the JSON key product_id fills this field, and serializing writes product_id
     * rather than productId.
     */
    @SerializedName("product_id")
    private String productId;
    /**
     * Declared as Object, so it holds whatever the deserializer produced. With Gson a JSON number
     * arrives as a Double and a JSON string as a String, so callers must check the type before
     * using it.
     */
    private Object orderId; // 订单ID
    private String createTime; // 创建时间
    private String updateTime; // 更新时间
    private String symbol; // 币种
    private int totalAmount; // 总金额
    /**
     * An int, so it holds values up to 2147483647; nothing here converts it to or from createTime.
     */
    private int createTimeBySec;

    public int getActualAmount() {
        return actualAmount;
    }

    public int getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCreateTimeBySec() {
        return createTimeBySec;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public int getEvent() {
        return event;
    }

    public String getId() {
        return id;
    }

    public long getOperUserId() {
        return operUserId;
    }

    public Object getOrderId() {
        return orderId;
    }

    public int getOs() {
        return os;
    }

    public int getPayType() {
        return payType;
    }

    public String getProductId() {
        return productId;
    }

    public int getStatus() {
        return status;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setActualAmount(int actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeBySec(int createTimeBySec) {
        this.createTimeBySec = createTimeBySec;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOperUserId(long operUserId) {
        this.operUserId = operUserId;
    }

    public void setOrderId(Object orderId) {
        this.orderId = orderId;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Prints all seventeen fields. String fields are quoted, and orderId is printed unquoted
     * through its own toString.
     */
    @Override
    public String toString() {
        return "PayResultModel{" +
                "id='" + id + '\'' +
                ", userId=" + userId +
                ", amount=" + amount +
                ", actualAmount=" + actualAmount +
                ", discountAmount=" + discountAmount +
                ", payType=" + payType +
                ", event=" + event +
                ", status=" + status +
                ", os=" + os +
                ", operUserId=" + operUserId +
                ", productId='" + productId + '\'' +
                ", orderId=" + orderId +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", symbol='" + symbol + '\'' +
                ", totalAmount=" + totalAmount +
                ", createTimeBySec=" + createTimeBySec +
                '}';
    }
}
