/*
 * Fills the areaCodeTv field of an AreaCodeAdapter.ItemViewHolder from its row view, failing if
 * that view is missing or is not a TextView; unbind later empties the field again.
 */
package com.obmevia.virgotv.features.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;

public class AreaCodeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private AreaCodeAdapter.ItemViewHolder target;

    public AreaCodeAdapter$ItemViewHolder_ViewBinding(AreaCodeAdapter.ItemViewHolder target, View source) {
        this.target = target;
        target.areaCodeTv = Utils.findRequiredViewAsType(source, R.id.areaCodeTv, "field 'areaCodeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AreaCodeAdapter.ItemViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.areaCodeTv = null;
            return;
        }
        // Reached only when unbind runs a second time, because the first call sets target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
