/*
 * Wraps a drawable for compat tinting and sets its tint to a color resource resolved through the
 * application context. With mutate set, the wrapper gets its own state, so other users of the
 * drawable keep their look. A null drawable returns null.
 */
package com.obmevia.virgotv.common.animation;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.obmevia.controller.BaseApplication;

public class TintUtils {
    public static Drawable tintDrawable(Drawable drawable, int colorRes, boolean mutate) {
        if (drawable == null) {
            return null;
        }
        Drawable wrap;
        if (mutate) {
            wrap = DrawableCompat.wrap(drawable).mutate();
        } else {
            wrap = DrawableCompat.wrap(drawable);
        }

        DrawableCompat.setTint(wrap, ContextCompat.getColor(BaseApplication.app, colorRes));
        return wrap;
    }
}
