package com.obmevia.virgotv.common.glide;

import android.content.Context;

import com.bumptech.glide.f;
import com.bumptech.glide.load.engine.b.g;

/**
 * desc: glide初始化设置
 */
public class VirgoGlideModule extends com.bumptech.glide.c.a_2 {


    @Override
    public void a(Context context, f builder) {
        // The builder's only setting here is a g built from the given context.
        builder.a(new g(context));
    }

    @Override
    public boolean a() {
        return false;
    }
}
