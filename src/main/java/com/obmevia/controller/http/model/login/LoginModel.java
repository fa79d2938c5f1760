/*
 * Bundles the result of a login: two token strings, a user model and a grip model, held with one
 * getter and setter per field.
 */
package com.obmevia.controller.http.model.login;

import com.obmevia.controller.http.model.device.GripModel;
import com.obmevia.controller.http.model.user.UserModel;

public class LoginModel {
    private String sysToken;
    private UserModel userVo;
    private GripModel gripVo;
    private String tvToken;

    public GripModel getGripVo() {
        return gripVo;
    }

    public String getSysToken() {
        return sysToken;
    }

    public String getTvToken() {
        return tvToken;
    }

    /**
     * The accessors are named getUser and setUser, but the field is userVo, so code that maps
     * fields by name sees userVo.
     */
    public UserModel getUser() {
        return userVo;
    }

    public void setGripVo(GripModel gripVo) {
        this.gripVo = gripVo;
    }

    public void setSysToken(String sysToken) {
        this.sysToken = sysToken;
    }

    public void setTvToken(String tvToken) {
        this.tvToken = tvToken;
    }

    public void setUser(UserModel userVo) {
        this.userVo = userVo;
    }
}
