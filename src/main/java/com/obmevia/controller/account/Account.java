/*
 * Holds one user's identity and session data: the uid, two tokens, and the user and grip models,
 * each marked @Expose so that Gson persists it. The HTTP and preferences managers are built on
 * first request and bound to this account. They carry no @Expose, so they are left out of
 * serialization and are rebuilt after an account is restored.
 */
package com.obmevia.controller.account;

import com.obmevia.controller.http.manager.HttpManager;
import com.obmevia.controller.http.model.device.GripModel;
import com.obmevia.controller.http.model.user.UserModel;
import com.obmevia.controller.store.local.sharepre.manager.PreferencesStoreManager;
import com.google.gson.annotations.Expose;

public class Account {

    /**
     * A zero uid marks a visitor who is not logged in.
     */
    public static final long VISTOR_UID = 0;

    @Expose
    private UserModel userModel;
    @Expose
    private long uid;
    @Expose
    private String sysToken;
    @Expose
    private String tVToken;
    @Expose
    private GripModel gripModel;

    private HttpManager mHttpManager;

    private PreferencesStoreManager mPreferencesStoreManager;

    public Account(long uid) {
        this.uid = uid;
    }

    public static Account newAccount(long uid) {
        return new Account(uid);
    }

    public GripModel getGripModel() {
        return gripModel;
    }

    public HttpManager getHttpManager() {
        if (mHttpManager == null) {
            // Built once per Account and reused on later calls.
            mHttpManager = new HttpManager(this);
        }
        return mHttpManager;
    }

    public PreferencesStoreManager getPreferencesStoreManager() {
        if (mPreferencesStoreManager == null) {
            mPreferencesStoreManager = new PreferencesStoreManager(this);
        }
        return mPreferencesStoreManager;
    }

    public String getSysToken() {
        return sysToken;
    }

    public String getTVToken() {
        return tVToken;
    }

    public long getUid() {
        return uid;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public boolean isVistor() {
        // Any uid of zero or below counts as a visitor, not only VISTOR_UID.
        return uid <= 0;
    }

    public void setGripModel(GripModel gripModel) {
        this.gripModel = gripModel;
    }

    public void setSysToken(String sysToken) {
        this.sysToken = sysToken;
    }

    public void setTVToken(String tVToken) {
        this.tVToken = tVToken;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    /**
     * A private no-arg constructor that Gson can call by reflection when it reads the stored JSON.
     */
    private Account() {
    }
}
