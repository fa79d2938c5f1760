/*
 * Hooks the app's Glide setup into Glide by passing every call of the module interface on to one
 * VirgoGlideModule. Request managers come from a factory that always builds a VirgoRequestManager.
 * The class sits in Glide's own package because getRequestManagerFactory is package-private there,
 * and only a class in that package can override it.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.obmevia.virgotv.common.glide.VirgoGlideModule;
import com.obmevia.virgotv.common.glide.VirgoRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor generates for the app's AppGlideModule: Glide finds it by
 * name, applies VirgoGlideModule through it, and builds every request manager as a
 * VirgoRequestManager (GlideUtils casts what Glide.with returns to that type).
 */
public final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * One instance serves all the callbacks below, so any state it keeps is shared by them.
     */
    private final VirgoGlideModule appGlideModule = new VirgoGlideModule();

    public GeneratedAppGlideModuleImpl() {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set leaves out no library module.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide asks this factory for every new request manager, so no other RequestManager type
        // reaches the app.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
                return new VirgoRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
