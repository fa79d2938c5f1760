/*
 * Holds three numbers (batchId, luckyCardNum and openTime) in a mutable holder. Unset fields read
 * as 0, and nothing checks their ranges.
 */
package com.obmevia.controller.http.model.luckycard;

public class LuckyCard {
    private long batchId;
    private int luckyCardNum;
    private long openTime;

    public long getBatchId() {
        return batchId;
    }

    public int getLuckyCardNum() {
        return luckyCardNum;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public void setLuckyCardNum(int luckyCardNum) {
        this.luckyCardNum = luckyCardNum;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }
}
