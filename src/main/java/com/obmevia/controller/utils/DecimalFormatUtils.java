package com.obmevia.controller.utils;

import java.text.DecimalFormat;

public class DecimalFormatUtils {
    /**
     * The number with thousands separators, e.g. 12345 gives "12,345".
     */
    public static String formatTosepara(int number) {
        // The separator follows the default locale. A fresh DecimalFormat is made for each call,
        // since instances are not thread-safe.
        return new DecimalFormat("#,###").format(number);
    }
}
