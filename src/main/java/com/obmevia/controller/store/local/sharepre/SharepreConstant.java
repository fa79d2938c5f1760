/*
 * Holds string constants naming preference catalogs; DemoPreferencesStore writes its count to the
 * LOGINACCOUNT catalog.
 */
package com.obmevia.controller.store.local.sharepre;

public class SharepreConstant {

    public static final String LOGINACCOUNT = "LoginAccount";
    public static final String LAST_LOGINACCOUNT = "LastLoginAccount";
    public static final String DEVICE = "device";
}
