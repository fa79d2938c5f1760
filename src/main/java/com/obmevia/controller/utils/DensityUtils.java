/*
 * Converts dp to pixels, from a Context's resources or from the system resources when no Context
 * is at hand.
 */
package com.obmevia.controller.utils;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtils {
    /**
     * dp to pixels with the context's density, rounded.
     */
    public static int dp2px(Context context, float dp) {
        // The + 0.5f rounds to nearest before the cast truncates: 7 dp at density 1.5 is 10.5,
        // which gives 11.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dp to pixels with the system density, rounded.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
