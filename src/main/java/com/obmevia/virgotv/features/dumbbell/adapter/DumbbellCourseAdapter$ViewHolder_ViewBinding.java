/*
 * Connects the six view fields of DumbbellCourseAdapter.ViewHolder to views in an item layout and
 * clears them again. ButterKnife.bind in the ViewHolder constructor finds this class by the
 * holder's binary class name plus _ViewBinding, so this class's name must keep matching the holder
 * class.
 */
package com.obmevia.virgotv.features.dumbbell.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.customview.AspectRatioImageView;
import com.obmevia.virgotv.common.customview.AspectRatioRelativeLayout;

public class DumbbellCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DumbbellCourseAdapter.ViewHolder target;

    public DumbbellCourseAdapter$ViewHolder_ViewBinding(DumbbellCourseAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has a
        // different type; the quoted field text appears in that error message.
        target.coverView = Utils.findRequiredViewAsType(source, R.id.coverView, "field 'coverView'", AspectRatioImageView.class);
        target.coverBg = Utils.findRequiredViewAsType(source, R.id.coverBg, "field 'coverBg'", AspectRatioRelativeLayout.class);
        target.ivUnlock = Utils.findRequiredViewAsType(source, R.id.iv_unlock, "field 'ivUnlock'", ImageView.class);
        target.flyLock = Utils.findRequiredViewAsType(source, R.id.fly_lock, "field 'flyLock'", FrameLayout.class);
        target.tvDumbbellName = Utils.findRequiredViewAsType(source, R.id.tv_dumbbell_name, "field 'tvDumbbellName'", TextView.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    }

    @Override
    public void unbind() {
        DumbbellCourseAdapter.ViewHolder target = this.target;
        // A second unbind fails at once, because the first unbind already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coverView = null;
        target.coverBg = null;
        target.ivUnlock = null;
        target.flyLock = null;
        target.tvDumbbellName = null;
        target.tvMinute = null;
    }
}
