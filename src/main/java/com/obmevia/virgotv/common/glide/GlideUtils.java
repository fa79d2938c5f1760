package com.obmevia.virgotv.common.glide;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.bumptech.glide.e_2;

public final class GlideUtils {

    public static VirgoRequestManager with(Context context) {
        // The cast holds only while the request manager in use is a VirgoRequestManager; any other
        // type throws ClassCastException.
        return (VirgoRequestManager) e_2.b(context);
    }

    public static VirgoRequestManager with(Fragment fragment) {
        // Same rule as the Context overload, but for a support Fragment.
        return (VirgoRequestManager) e_2.a(fragment);
    }

}
