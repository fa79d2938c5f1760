/*
 * Hands out Glide request managers cast to VirgoRequestManager; each cast throws
 * ClassCastException unless Glide creates VirgoRequestManager instances.
 */
package com.obmevia.virgotv.common.glide;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;

public final class GlideUtils {

    public static VirgoRequestManager with(Context context) {
        return (VirgoRequestManager) Glide.with(context);
    }

    public static VirgoRequestManager with(Fragment fragment) {
        return (VirgoRequestManager) Glide.with(fragment);
    }

}
