/*
 * Holds the account fields that Gson maps by name. Body data and VIP state have setters, so they
 * can be changed on the held object without a new reply.
 */
package com.obmevia.controller.http.model.user;

import com.google.gson.annotations.Expose;

/**
 * The signed-in user. Fields carry @Expose because AccountManager stores the account with a Gson
 * that writes only exposed fields.
 */
public class UserModel {
    @Expose
    private long uid;
    @Expose
    private long moveId;
    @Expose
    private String nickName;
    @Expose
    private String portraits;
    /**
     * 0 until the user has set up the profile.
     */
    @Expose
    private int flag;
    @Expose
    private int sex;
    @Expose
    private float height;
    @Expose
    private float weight;
    /**
     * 0 means not VIP.
     */
    @Expose
    private int vipType;
    @Expose
    private int vipLevel;

    public int getFlag() {
        return flag;
    }

    public float getHeight() {
        return height;
    }

    public long getMoveId() {
        return moveId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortraits() {
        return portraits;
    }

    public int getSex() {
        return sex;
    }

    public long getUid() {
        return uid;
    }

    public float getWeight() {
        return weight;
    }

    /**
     * Only a positive vipType counts, so a negative value reads as not VIP, the same as 0.
     */
    public boolean isVip() {
        return vipType > 0;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * isVip() follows this value at once, because it is derived from vipType and not stored.
     */
    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
