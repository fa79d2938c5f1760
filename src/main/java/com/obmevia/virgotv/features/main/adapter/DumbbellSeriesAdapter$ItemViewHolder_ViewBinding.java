/*
 * Binds and releases the three views of a series item holder: the constructor looks up each
 * required view by id in the item's root view and stores it on the holder, and unbind clears them
 * again. The holder reference is nulled on the first unbind, so a second call throws.
 */
package com.obmevia.virgotv.features.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.customview.AspectRatioImageView;

public class DumbbellSeriesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private DumbbellSeriesAdapter.ItemViewHolder target;

    public DumbbellSeriesAdapter$ItemViewHolder_ViewBinding(DumbbellSeriesAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent from the item layout or its view has
        // another type, so the layout must keep all three ids with these types.
        target.coverView = Utils.findRequiredViewAsType(source, R.id.coverView, "field 'coverView'", AspectRatioImageView.class);
        target.tagIv = Utils.findRequiredViewAsType(source, R.id.tagIv, "field 'tagIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    }

    @Override
    public void unbind() {
        DumbbellSeriesAdapter.ItemViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.coverView = null;
            target.tagIv = null;
            target.nameTv = null;
        }
    }
}
