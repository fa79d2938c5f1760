/*
 * Subclasses Glide's RequestOptions so that each option call returns VirgoRequestOptions, which
 * keeps chains typed. VirgoRequestManager.setRequestOptions wraps any other RequestOptions in a
 * new instance through apply, so the manager's options end up of this class. Every override here
 * except lock casts the superclass result. That requires the superclass to return this object or a
 * copy of the same class.
 */
package com.obmevia.virgotv.common.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * desc: 设置glide加载图片的参数
 */
public final class VirgoRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Returns this after locking rather than casting the result, which relies on the superclass
     * locking this instance in place.
     */
    @Override
    public VirgoRequestOptions lock() {
        super.lock();
        return this;
    }

    @Override
    public VirgoRequestOptions centerCrop() {
        return (VirgoRequestOptions) super.centerCrop();
    }

    @Override
    public VirgoRequestOptions fitCenter() {
        return (VirgoRequestOptions) super.fitCenter();
    }

    @Override
    public VirgoRequestOptions centerInside() {
        return (VirgoRequestOptions) super.centerInside();
    }

    @Override
    public VirgoRequestOptions skipMemoryCache(boolean skip) {
        return (VirgoRequestOptions) super.skipMemoryCache(skip);
    }

    /**
     * The cast needs the superclass copy to keep this runtime class.
     */
    @Override
    public VirgoRequestOptions clone() {
        return (VirgoRequestOptions) super.clone();
    }

    @Override
    public VirgoRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (VirgoRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public VirgoRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (VirgoRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public VirgoRequestOptions priority(Priority priority) {
        return (VirgoRequestOptions) super.priority(priority);
    }

    @Override
    public VirgoRequestOptions onlyRetrieveFromCache(boolean isCacheable) {
        return (VirgoRequestOptions) super.onlyRetrieveFromCache(isCacheable);
    }

    /**
     * Width and height go to Glide as given, with no checks here.
     */
    @Override
    public VirgoRequestOptions override(int overrideWidth, int overrideHeight) {
        return (VirgoRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public VirgoRequestOptions signature(Key signature) {
        return (VirgoRequestOptions) super.signature(signature);
    }

    /**
     * Y keeps the value's type matched to the option's type, which is checked at compile time.
     */
    @Override
    public <Y> VirgoRequestOptions set(com.bumptech.glide.load.Option<Y> option, Y value) {
        return (VirgoRequestOptions) super.set(option, value);
    }

    @Override
    public VirgoRequestOptions decode(Class<?> resourceClass) {
        return (VirgoRequestOptions) super.decode(resourceClass);
    }

    @Override
    public VirgoRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (VirgoRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public VirgoRequestOptions transform(Transformation<Bitmap> transformation) {
        return (VirgoRequestOptions) super.transform(transformation);
    }

    /**
     * The argument's options are applied onto this object and the result is cast.
     * VirgoRequestManager calls this on a new instance to convert plain RequestOptions.
     */
    @Override
    public VirgoRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (VirgoRequestOptions) super.apply(options);
    }

    /**
     * Carries the same cast requirement as clone: the superclass result must be of this class.
     */
    @Override
    public VirgoRequestOptions autoClone() {
        return (VirgoRequestOptions) super.autoClone();
    }
}
