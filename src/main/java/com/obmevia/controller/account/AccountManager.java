/*
 * Owns the logged-in account. It keeps the account in memory and mirrors it to a preferences file
 * named "LoginAccount" as a uid plus Gson JSON of the account's exposed fields. Reads fall back to
 * the stored copy, and when nothing valid is stored a new visitor account is returned without
 * being cached. Update methods load the current account, change its models and write it back
 * through saveLoginAccount, which skips visitors and accounts without a user model.
 */
package com.obmevia.controller.account;

import com.obmevia.controller.BaseApplication;
import com.obmevia.controller.http.model.device.GripModel;
import com.obmevia.controller.http.model.login.LoginModel;
import com.obmevia.controller.store.local.sharepre.manager.LocalPreferencesHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 帐号管理器
 */
public class AccountManager {
    /**
     * The holder class defers creating the instance until getInstance is first called.
     */
    private static class SingletonHolder {
        public static final AccountManager INSTANCE = new AccountManager();
    }

    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_DATA = "userData";

    private Account mLoginAccount;

    private LocalPreferencesHelper mLocalPreferencesHelper;

    private Gson mGson;

    private AccountManager() {
        // This reads BaseApplication.app, so the first getInstance call must come after
        // Application.onCreate has set it.
        mLocalPreferencesHelper = new LocalPreferencesHelper(BaseApplication.app,
                "LoginAccount");
    }

    private Gson getGson() {
        if (mGson != null) {
            return mGson;
        }
        // Only @Expose fields are written, which keeps the manager helpers out, and null fields
        // are written as explicit JSON nulls.
        mGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .serializeNulls().setPrettyPrinting().create();
        return mGson;
    }

    public static AccountManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private Account restoreLoginAccount() {
        Account account = null;
        // The JSON is parsed only when a stored uid above zero exists.
        if (mLocalPreferencesHelper.getLong(KEY_USER_ID) > 0) {
            try {
                String userData = mLocalPreferencesHelper.getString(KEY_USER_DATA);
                account = getGson().fromJson(userData,
                        new TypeToken<Account>() {
                        }.getType());
            } catch (Exception e) {
                // 解析失败时按未登录处理
            }
        }

        // On any failure the cache is cleared and a new visitor is returned, so changes made to
        // that visitor are never kept.
        if (account == null) {
            mLoginAccount = null;
            return Account.newAccount(Account.VISTOR_UID);
        } else {
            mLoginAccount = account;
            return mLoginAccount;
        }
    }

    private synchronized void saveLoginAccount(Account account) {
        if ((account == null) || (account.isVistor()) || (account.getUserModel() == null)) {
            return;
        }

        // The copy carries only the persisted fields, so the cached account starts without manager
        // helpers.
        Account accountCopy = Account.newAccount(account.getUid());
        accountCopy.setUserModel(account.getUserModel());
        accountCopy.setTVToken(account.getTVToken());
        accountCopy.setSysToken(account.getSysToken());
        accountCopy.setGripModel(account.getGripModel());

        mLoginAccount = accountCopy;

        saveLoginAccountToShare(mLoginAccount);
    }

    private void saveLoginAccountToShare(Account account) {
        if (account == null) {
            return;
        } else if (account.isVistor()) {
            return;
        }
        // The uid is stored separately so that restore can check the login state before parsing
        // the JSON.
        mLocalPreferencesHelper.saveOrUpdate(KEY_USER_ID, account.getUid());
        mLocalPreferencesHelper.saveOrUpdate(KEY_USER_DATA, getGson().toJson(account));
    }

    public void clearLoginAccount() {
        mLoginAccount = null;
        // Wipes the whole preferences file, not just the two keys.
        mLocalPreferencesHelper.clear();
    }

    public Account getLoginAccount() {
        if (mLoginAccount != null) {
            return mLoginAccount;
        }

        // With nothing cached, every call reparses the stored data.
        return restoreLoginAccount();
    }

    public Account getLoginAccountFromShare() {
        // This always reads storage, bypassing the cache and replacing it with the restored
        // result.
        return restoreLoginAccount();
    }

    public void saveGrip(GripModel gripModel) {
        Account account = getLoginAccount();
        // For a visitor, the grip is set on a throwaway account that saveLoginAccount then
        // ignores.
        account.setGripModel(gripModel);
        saveLoginAccount(account);
    }

    public void saveLoginAccount(LoginModel loginModel) {
        if (loginModel == null || loginModel.getUser() == null) {
            return;
        }

        Account account = Account.newAccount(loginModel.getUser().getUid());
        // A server uid of zero or below is treated as not logged in, and nothing is stored.
        if (account.isVistor()) {
            return;
        }

        account.setUserModel(loginModel.getUser());
        account.setTVToken(loginModel.getTvToken());
        account.setSysToken(loginModel.getSysToken());
        account.setGripModel(loginModel.getGripVo());

        mLoginAccount = account;

        saveLoginAccountToShare(mLoginAccount);
    }

    public void saveUserInfo(int gender, float height) {
        Account account = getLoginAccount();
        account.getUserModel().setSex(gender);
        // Passing -1 keeps the existing height, while gender is always overwritten.
        if (height != -1) {
            account.getUserModel().setHeight(height);
        }

        saveLoginAccount(account);
    }

    public void saveUserInfo(int gender, float height, float weight) {
        Account account = getLoginAccount();
        account.getUserModel().setSex(gender);
        if (height != -1) {
            account.getUserModel().setHeight(height);
        }
        // Passing -1 likewise keeps the existing weight.
        if (weight != -1) {
            account.getUserModel().setWeight(weight);
        }

        saveLoginAccount(account);
    }

    public void saveUserVipInfo(int vipType, int vipLevel) {
        Account account = getLoginAccount();
        account.getUserModel().setVipType(vipType);
        account.getUserModel().setVipLevel(vipLevel);

        saveLoginAccount(account);
    }
}
