package com.obmevia.virgotv.common.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.c_2;
import com.bumptech.glide.load.engine.q;
import com.bumptech.glide.load.j;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.f;

/**
 * desc: 设置glide加载图片的参数
 */
public final class VirgoRequestOptions extends f implements Cloneable {

    /**
     * Each override only narrows the return type, so a chain of calls keeps the
     * VirgoRequestOptions type. This relies on the superclass returning an instance of this class;
     * anything else fails at the cast.
     */
    @Override
    public VirgoRequestOptions E() {
        // This one returns this itself and ignores what the superclass returns, unlike the casting
        // overrides below.
        super.E();
        return this;
    }

    @Override
    public VirgoRequestOptions F() {
        return (VirgoRequestOptions) super.F();
    }

    @Override
    public VirgoRequestOptions G() {
        return (VirgoRequestOptions) super.G();
    }

    @Override
    public VirgoRequestOptions H() {
        return (VirgoRequestOptions) super.H();
    }

    @Override
    public VirgoRequestOptions b(boolean skip) {
        return (VirgoRequestOptions) super.b(skip);
    }

    @Override
    public VirgoRequestOptions clone() {
        // The cast relies on the superclass clone keeping the runtime class.
        return (VirgoRequestOptions) super.clone();
    }

    @Override
    public VirgoRequestOptions a(float sizeMultiplier) {
        return (VirgoRequestOptions) super.a(sizeMultiplier);
    }

    @Override
    public VirgoRequestOptions a(q diskCacheStrategy) {
        return (VirgoRequestOptions) super.a(diskCacheStrategy);
    }

    @Override
    public VirgoRequestOptions a(Priority priority) {
        return (VirgoRequestOptions) super.a(priority);
    }

    @Override
    public VirgoRequestOptions a(boolean isCacheable) {
        return (VirgoRequestOptions) super.a(isCacheable);
    }

    @Override
    public VirgoRequestOptions a(int overrideWidth, int overrideHeight) {
        return (VirgoRequestOptions) super.a(overrideWidth, overrideHeight);
    }

    @Override
    public VirgoRequestOptions a(c_2 strategy) {
        return (VirgoRequestOptions) super.a(strategy);
    }

    @Override
    public <Y> VirgoRequestOptions a(com.bumptech.glide.load.f<Y> option, Y value) {
        return (VirgoRequestOptions) super.a(option, value);
    }

    @Override
    public VirgoRequestOptions a(Class<?> resourceClass) {
        return (VirgoRequestOptions) super.a(resourceClass);
    }

    @Override
    public VirgoRequestOptions a(DownsampleStrategy downsampleStrategy) {
        return (VirgoRequestOptions) super.a(downsampleStrategy);
    }

    @Override
    public VirgoRequestOptions a(j<Bitmap> i) {
        return (VirgoRequestOptions) super.a(i);
    }

    /**
     * Options passed in are applied onto this instance, and the result is returned as
     * VirgoRequestOptions.
     */
    @Override
    public VirgoRequestOptions a(com.bumptech.glide.request.a_2<?> options) {
        return (VirgoRequestOptions) super.a(options);
    }

    @Override
    public VirgoRequestOptions a() {
        return (VirgoRequestOptions) super.a();
    }
}
