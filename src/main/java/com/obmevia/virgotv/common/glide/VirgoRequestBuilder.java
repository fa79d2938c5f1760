/*
 * Extends Glide's RequestBuilder so that every option call returns VirgoRequestBuilder, which
 * keeps chains typed and able to reach the extra named methods. Most overrides cast the superclass
 * result, and that cast holds only while the superclass returns this builder or a copy of the same
 * class. The listener method and the load(Object) and load(String) overloads instead call the
 * superclass and return this. They rely on the superclass changing this builder in place.
 */
package com.obmevia.virgotv.common.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;

public class VirgoRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so builders are created only inside this package, as
     * VirgoRequestManager.as(Class) does.
     */
    VirgoRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * disableAnimation, disableTransform and configured are named entry points to dontAnimate(), dontTransform() and
     * disallowHardwareConfig(). Each returns this builder type.
     */
    public VirgoRequestBuilder<TranscodeType> disableAnimation() {
        return (VirgoRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    public VirgoRequestBuilder<TranscodeType> disableTransform() {
        return (VirgoRequestBuilder<TranscodeType>) super.dontTransform();
    }

    /**
     * centerCrop, fitCenter and centerInside only narrow the return type; the scaling itself is
     * chosen by Glide.
     */
    @Override
    public VirgoRequestBuilder<TranscodeType> centerCrop() {
        return (VirgoRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> fitCenter() {
        return (VirgoRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> centerInside() {
        return (VirgoRequestBuilder<TranscodeType>) super.centerInside();
    }

    /**
     * The flag goes to Glide unchanged; true leaves the memory cache out of this request.
     */
    @Override
    public VirgoRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return (VirgoRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    public VirgoRequestBuilder<TranscodeType> configured() {
        return (VirgoRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * The cast needs the superclass copy to keep this builder's runtime class.
     */
    @Override
    public VirgoRequestBuilder<TranscodeType> clone() {
        return (VirgoRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (VirgoRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (VirgoRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> priority(Priority priority) {
        return (VirgoRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * The flag is passed to Glide unchanged.
     */
    @Override
    public VirgoRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean isCacheable) {
        return (VirgoRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(isCacheable);
    }

    /**
     * Width and height go to Glide as given, with no checks here.
     */
    @Override
    public VirgoRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        return (VirgoRequestBuilder<TranscodeType>) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> signature(Key signature) {
        return (VirgoRequestBuilder<TranscodeType>) super.signature(signature);
    }

    /**
     * The type parameter Y ties the value to the option's declared type, so a mismatched pair
     * fails to compile.
     */
    @Override
    public <Y> VirgoRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (VirgoRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (VirgoRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (VirgoRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (VirgoRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Deprecated
    public VirgoRequestBuilder<TranscodeType> transformations(com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        return (VirgoRequestBuilder<TranscodeType>) super.transforms(transformations);
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (VirgoRequestBuilder<TranscodeType>) super.apply(options);
    }

    /**
     * Returns this instead of casting, so it relies on the superclass setting the listener on this
     * same builder.
     */
    @Override
    public VirgoRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        super.listener(requestListener);
        return this;
    }

    /**
     * Like listener, load(Object) and load(String) return this and rely on the superclass storing
     * the model in this builder. load(Integer) below casts the superclass result instead.
     */
    @Override
    public VirgoRequestBuilder<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> load(String string) {
        super.load(string);
        return this;
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (VirgoRequestBuilder<TranscodeType>) super.load(resourceId);
    }
}
