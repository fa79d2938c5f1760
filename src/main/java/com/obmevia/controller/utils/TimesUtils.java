package com.obmevia.controller.utils;

public class TimesUtils {
    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour on, e.g. 75 gives "01:15".
     */
    public static String sencodToShortHMS(int seconds) {
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        // Hours are not padded but minutes and seconds are: 3725 gives "1:02:05".
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }
}
