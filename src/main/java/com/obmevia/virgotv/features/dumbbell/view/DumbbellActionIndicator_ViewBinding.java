/*
 * Finds the indicator's action container, rhythm image and state image by id in the source view
 * and stores them in its fields. ButterKnife's required lookup throws if a view is missing or of
 * another type. unbind nulls the fields.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;

public class DumbbellActionIndicator_ViewBinding implements Unbinder {
    private DumbbellActionIndicator indicator;

    public DumbbellActionIndicator_ViewBinding(DumbbellActionIndicator indicator, View source) {
        this.indicator = indicator;

        indicator.mActionContainer = Utils.findRequiredViewAsType(source, R.id.action_container, "field 'mActionContainer'", RelativeLayout.class);
        indicator.mImageRhythm = Utils.findRequiredViewAsType(source, R.id.image_rhythm, "field 'mImageRhythm'", ImageView.class);
        indicator.mStateIndicator = Utils.findRequiredViewAsType(source, R.id.state_indicator, "field 'mStateIndicator'", ImageView.class);
    }

    @Override
    public void unbind() {
        DumbbellActionIndicator target = this.indicator;
        // A second unbind finds the indicator already cleared and throws, so each binding may be
        // unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.indicator = null;

        target.mActionContainer = null;
        target.mImageRhythm = null;
        target.mStateIndicator = null;
    }
}
