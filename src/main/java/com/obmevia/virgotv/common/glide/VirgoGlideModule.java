package com.obmevia.virgotv.common.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

/**
 * desc: glide初始化设置
 */
public class VirgoGlideModule extends com.bumptech.glide.module.AppGlideModule {


    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The builder's only setting here is a disk cache factory built from the given context.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
