/*
 * Calorie numbers get the same thousands grouping as other counts, through DecimalFormatUtils.
 */
package com.obmevia.controller.utils;

public class CalorieUtils {
    /**
     * Same as DecimalFormatUtils.formatTosepara.
     */
    public static String formatTosepara(int number) {
        return DecimalFormatUtils.formatTosepara(number);
    }
}
