/*
 * Asks ConnectivityManager for the active network, which needs the network state permission.
 */
package com.obmevia.controller.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    /**
     * Whether there is a connected active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, e.g. in airplane mode.
        return info != null && info.isConnected();
    }
}
