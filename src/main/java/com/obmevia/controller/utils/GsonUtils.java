/*
 * One shared Gson serves the app's JSON text; Gson instances are thread-safe, so one is enough.
 */
package com.obmevia.controller.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

public class GsonUtils {
    private static final GsonUtils INSTANCE = new GsonUtils();

    private Gson mGson = new Gson();

    public static GsonUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Parses json into clazz; null for an empty or null string.
     */
    public <T> T parseIfNull(Class<T> clazz, String json) {
        // Malformed JSON still throws Gson's JsonSyntaxException; only empty input gives null.
        return TextUtils.isEmpty(json) ? null : mGson.fromJson(json, clazz);
    }

    /**
     * The object as a JSON string.
     */
    public String toJson(Object object) {
        return mGson.toJson(object);
    }
}
