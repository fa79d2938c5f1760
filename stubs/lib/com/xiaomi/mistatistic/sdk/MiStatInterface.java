/*
 * Stand-in for Xiaomi's statistics SDK (not served by any registry): the calls the app makes,
 * doing nothing.
 */
package com.xiaomi.mistatistic.sdk;

import android.content.Context;

public final class MiStatInterface {
    private MiStatInterface() {
    }

    public static void recordPageStart(Context context, String pageName) {
    }

    public static void recordPageEnd() {
    }

    public static void recordCountEvent(String category, String key) {
    }
}
