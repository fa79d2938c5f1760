package com.obmevia.virgotv.common.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.e_2;
import com.bumptech.glide.j;
import com.bumptech.glide.l;
import com.bumptech.glide.load.c_2;
import com.bumptech.glide.load.engine.q;
import com.bumptech.glide.load.f;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.e;

public class VirgoRequestBuilder<TranscodeType> extends j<TranscodeType> implements Cloneable {

    /**
     * Package-private, so builders are created only inside this package, as
     * VirgoRequestManager.a(Class) does.
     */
    VirgoRequestBuilder(e_2 glide, l requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * disableAnimation, disableTransform and configured are named entry points to c(), d() and
     * b(). Each returns this builder type.
     */
    public VirgoRequestBuilder<TranscodeType> disableAnimation() {
        return (VirgoRequestBuilder<TranscodeType>) super.c();
    }

    public VirgoRequestBuilder<TranscodeType> disableTransform() {
        return (VirgoRequestBuilder<TranscodeType>) super.d();
    }

    /**
     * The overrides from here on only narrow the return type for chaining. Each cast assumes the
     * superclass returns a VirgoRequestBuilder; anything else throws ClassCastException.
     */
    @Override
    public VirgoRequestBuilder<TranscodeType> F() {
        return (VirgoRequestBuilder<TranscodeType>) super.F();
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> G() {
        return (VirgoRequestBuilder<TranscodeType>) super.G();
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> H() {
        return (VirgoRequestBuilder<TranscodeType>) super.H();
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> b(boolean skip) {
        return (VirgoRequestBuilder<TranscodeType>) super.b(skip);
    }

    public VirgoRequestBuilder<TranscodeType> configured() {
        return (VirgoRequestBuilder<TranscodeType>) super.b();
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> clone() {
        return (VirgoRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> a(float sizeMultiplier) {
        return (VirgoRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> a(q diskCacheStrategy) {
        return (VirgoRequestBuilder<TranscodeType>) super.a(diskCacheStrategy);
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> a(Priority priority) {
        return (VirgoRequestBuilder<TranscodeType>) super.a(priority);
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> a(boolean isCacheable) {
        return (VirgoRequestBuilder<TranscodeType>) super.a(isCacheable);
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> a(int overrideWidth, int overrideHeight) {
        return (VirgoRequestBuilder<TranscodeType>) super.a(overrideWidth, overrideHeight);
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> a(c_2 strategy) {
        return (VirgoRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    public <Y> VirgoRequestBuilder<TranscodeType> a(f<Y> option, Y value) {
        return (VirgoRequestBuilder<TranscodeType>) super.a(option, value);
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> a(Class<?> resourceClass) {
        return (VirgoRequestBuilder<TranscodeType>) super.a(resourceClass);
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> a(DownsampleStrategy downsampleStrategy) {
        return (VirgoRequestBuilder<TranscodeType>) super.a(downsampleStrategy);
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> a(com.bumptech.glide.load.j<Bitmap> i) {
        return (VirgoRequestBuilder<TranscodeType>) super.a(i);
    }

    /**
     * Kept as a deprecated varargs entry point. The whole array goes to the superclass in one
     * call.
     */
    @Deprecated
    public VirgoRequestBuilder<TranscodeType> transformations(com.bumptech.glide.load.j<Bitmap>... transformations) {
        return (VirgoRequestBuilder<TranscodeType>) super.a(transformations);
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> a(com.bumptech.glide.request.a_2<?> options) {
        return (VirgoRequestBuilder<TranscodeType>) super.a(options);
    }

    /**
     * The listener and model setters return this itself, not what the superclass returns. Chaining
     * therefore always continues on the same builder.
     */
    @Override
    public VirgoRequestBuilder<TranscodeType> a(e<TranscodeType> requestListener) {
        super.a(requestListener);
        return this;
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> a(Object model) {
        super.a(model);
        return this;
    }

    @Override
    public VirgoRequestBuilder<TranscodeType> a(String string) {
        super.a(string);
        return this;
    }

    /**
     * Unlike the String overload, this one returns the superclass's result cast to this type.
     */
    @Override
    public VirgoRequestBuilder<TranscodeType> a(Integer resourceId) {
        return (VirgoRequestBuilder<TranscodeType>) super.a(resourceId);
    }
}
