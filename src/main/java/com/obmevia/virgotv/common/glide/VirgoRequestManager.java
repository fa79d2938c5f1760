package com.obmevia.virgotv.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class VirgoRequestManager extends RequestManager {

    public VirgoRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * The casts in asDrawable(), asBitmap() and the load helpers rely on the superclass creating its builders
     * through as(Class) below.
     */
    @Override
    public VirgoRequestBuilder<Drawable> asDrawable() {
        return (VirgoRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public <ResourceType> VirgoRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Always builds a VirgoRequestBuilder, so every builder made by this manager has the
        // narrowed type.
        return new VirgoRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public VirgoRequestBuilder<Bitmap> asBitmap() {
        return (VirgoRequestBuilder<Bitmap>) super.asBitmap();
    }

    /**
     * loadString and loadResourceId are named forms of load(String) and load(Integer) that return the
     * narrowed builder type.
     */
    public VirgoRequestBuilder<Drawable> loadString(String string) {
        return (VirgoRequestBuilder<Drawable>) super.load(string);
    }

    public VirgoRequestBuilder<Drawable> loadResourceId(Integer resourceId) {
        return (VirgoRequestBuilder<Drawable>) super.load(resourceId);
    }

    // Options that are not already VirgoRequestOptions are wrapped in one first
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        if (requestOptions instanceof VirgoRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // Applying onto a fresh instance means the options stored by the superclass are always
            // a VirgoRequestOptions.
            super.setRequestOptions(new VirgoRequestOptions().apply(requestOptions));
        }
    }
}
