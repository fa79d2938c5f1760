/*
 * Gson fills these fields from the reply; vip comes straight from the server, while
 * UserModel.isVip derives its answer from vipType instead.
 */
package com.obmevia.controller.http.model.vip;

/**
 * The user's VIP state as the server reports it.
 */
public class UserVipModel {
    private boolean vip;
    private int vipType;
    private int vipLevel;
    /**
     * Days left.
     */
    private int remainder;
    /**
     * Seconds since the epoch.
     */
    private long expireTime;

    /**
     * The value is in seconds, so multiply it by 1000 before building a java.util.Date.
     */
    public long getExpireTime() {
        return expireTime;
    }

    public int getRemainder() {
        return remainder;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getVipType() {
        return vipType;
    }

    public boolean isVip() {
        return vip;
    }
}
