/*
 * The whole decision is NetworkUtils.isNetworkAvailable for the given context. No other condition
 * is checked, so a device that is offline never reports.
 */
package com.obmevia.virgotv.common.animation;

import android.content.Context;

import com.obmevia.controller.utils.NetworkUtils;

/**
 * Decides whether a crash report is sent: only while the network is available.
 */
public class ReportPolicy {

    public static boolean canReport(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
