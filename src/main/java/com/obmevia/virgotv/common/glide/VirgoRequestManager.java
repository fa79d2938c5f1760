package com.obmevia.virgotv.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.e_2;
import com.bumptech.glide.l;
import com.bumptech.glide.manager.i;
import com.bumptech.glide.manager.n;
import com.bumptech.glide.request.f;

public class VirgoRequestManager extends l {

    public VirgoRequestManager(e_2 glide, i lifecycle, n treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * The casts in b(), a() and the load helpers rely on the superclass creating its builders
     * through a(Class) below.
     */
    @Override
    public VirgoRequestBuilder<Drawable> b() {
        return (VirgoRequestBuilder<Drawable>) super.b();
    }

    @Override
    public <ResourceType> VirgoRequestBuilder<ResourceType> a(Class<ResourceType> resourceClass) {
        // Always builds a VirgoRequestBuilder, so every builder made by this manager has the
        // narrowed type.
        return new VirgoRequestBuilder<>(d, this, resourceClass, e);
    }

    @Override
    public VirgoRequestBuilder<Bitmap> a() {
        return (VirgoRequestBuilder<Bitmap>) super.a();
    }

    /**
     * loadString and loadResourceId are named forms of a(String) and a(Integer) that return the
     * narrowed builder type.
     */
    public VirgoRequestBuilder<Drawable> loadString(String string) {
        return (VirgoRequestBuilder<Drawable>) super.a(string);
    }

    public VirgoRequestBuilder<Drawable> loadResourceId(Integer resourceId) {
        return (VirgoRequestBuilder<Drawable>) super.a(resourceId);
    }

    // Options that are not already VirgoRequestOptions are wrapped in one first
    @Override
    protected void a(f requestOptions) {
        if (requestOptions instanceof VirgoRequestOptions) {
            super.a(requestOptions);
        } else {
            // Applying onto a fresh instance means the options stored by the superclass are always
            // a VirgoRequestOptions.
            super.a(new VirgoRequestOptions().a(requestOptions));
        }
    }
}
