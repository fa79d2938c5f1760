/*
 * Fills the four text fields of an OpenVipAdapter.ItemViewHolder (duration, current price,
 * original price and discount) from the row view by id; unbind sets all four back to null.
 */
package com.obmevia.virgotv.features.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;

public class OpenVipAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private OpenVipAdapter.ItemViewHolder target;

    public OpenVipAdapter$ItemViewHolder_ViewBinding(OpenVipAdapter.ItemViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if its id is absent from the row or the view is not a TextView, so
        // the row layout must hold all four ids.
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
        target.oldPriceTv = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPriceTv'", TextView.class);
        target.discountTv = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discountTv'", TextView.class);
    }

    @Override
    public void unbind() {
        OpenVipAdapter.ItemViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.timeTv = null;
            viewHolder.priceTv = null;
            viewHolder.oldPriceTv = null;
            viewHolder.discountTv = null;
            return;
        }
        // A second unbind lands here because the first one already cleared target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
