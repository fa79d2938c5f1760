/*
 * Fills DumbbellStarView's three image fields from the inflated layout; each lookup throws if its
 * id is absent. unbind sets the fields back to null. No listeners are attached, so unbind has
 * nothing else to undo.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;

public class DumbbellStarView_ViewBinding implements Unbinder {
    private DumbbellStarView target;

    public DumbbellStarView_ViewBinding(DumbbellStarView target, View source) {
        this.target = target;

        target.mEmptyStar = Utils.findRequiredViewAsType(source, R.id.emptyStar, "field 'mEmptyStar'", ImageView.class);
        target.mFilledStar = Utils.findRequiredViewAsType(source, R.id.filledStar, "field 'mFilledStar'", ImageView.class);
        target.mStarCircleView = Utils.findRequiredViewAsType(source, R.id.starCircleView, "field 'mStarCircleView'", ImageView.class);
    }

    @Override
    public void unbind() {
        DumbbellStarView target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmptyStar = null;
        target.mFilledStar = null;
        target.mStarCircleView = null;

    }
}
