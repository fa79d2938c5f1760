/*
 * Plain data holder for one handle device as returned by the server, with a getter and setter per
 * field and no logic. Gson fills it by reflection. A field missing from the JSON keeps its Java
 * default: for example, 0 for id, gripType and lastUid, and null for each string.
 */
package com.obmevia.controller.http.model.device;

import com.google.gson.annotations.Expose;

public class GripModel {

    /**
     * 设备id
     */
    @Expose
    private long id;
    /**
     * 手柄名称[别名]
     */
    @Expose
    private String gripName;
    /**
     * 手柄系统id
     */
    @Expose
    private String name;


    /**
     * 超级管理员id
     */
    @Expose
    private String adminUid;
    /**
     * 管理员名字
     */
    @Expose
    private String adminUserName;
    /**
     * Battery is carried as a string, so any numeric range or unit is whatever the server sends;
     * nothing here parses it.
     */
    @Expose
    private String battery;
    @Expose
    private String fwver;
    /**
     * 手柄类型
     */
    @Expose
    private int gripType;
    /**
     * 最新使用者id
     */
    @Expose
    private long lastUid;
    /**
     * Name paired with lastUid. User ids here use two types: lastUid is a long while adminUid is a
     * String, so comparing them needs a conversion.
     */
    @Expose
    private String lastUserName;
    /**
     * 设备蓝牙Mac
     */
    @Expose
    private String mac;

    public String getAdminUid() {
        return adminUid;
    }

    public String getAdminUserName() {
        return adminUserName;
    }

    public String getBattery() {
        return battery;
    }

    public String getFwver() {
        return fwver;
    }

    public String getGripName() {
        return gripName;
    }

    public int getGripType() {
        return gripType;
    }

    public long getId() {
        return id;
    }

    public long getLastUid() {
        return lastUid;
    }

    public String getLastUserName() {
        return lastUserName;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public void setAdminUid(String adminUid) {
        this.adminUid = adminUid;
    }

    public void setAdminUserName(String adminUserName) {
        this.adminUserName = adminUserName;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setFwver(String fwver) {
        this.fwver = fwver;
    }

    public void setGripName(String gripName) {
        this.gripName = gripName;
    }

    public void setGripType(int gripType) {
        this.gripType = gripType;
    }

    /**
     * Setters assign directly without validation, so any value is accepted, including null
     * strings.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setLastUid(long lastUid) {
        this.lastUid = lastUid;
    }

    public void setLastUserName(String lastUserName) {
        this.lastUserName = lastUserName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }
}
