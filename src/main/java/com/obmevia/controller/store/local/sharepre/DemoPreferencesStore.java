/*
 * Writes a count into the account-scoped LoginAccount catalog under an empty key, and does nothing
 * when no account is given.
 */
package com.obmevia.controller.store.local.sharepre;

import com.obmevia.controller.account.Account;

public class DemoPreferencesStore {
    public static void setXXX(Account account, int buyCount) {
        if (account != null)
            account.getPreferencesStoreManager().setIntByAccount(SharepreConstant.LOGINACCOUNT, "", buyCount);
    }
}
