/*
 * Connects AreaCodeWindow's list field to the RecyclerView in the inflated layout, and clears the
 * field on unbind; unbind can run only once.
 */
package com.obmevia.virgotv.features.user.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;

public class AreaCodeWindow_ViewBinding implements Unbinder {
  private AreaCodeWindow target;

  public AreaCodeWindow_ViewBinding(AreaCodeWindow target, View source) {
    this.target = target;

    // Throws if the layout has no recyclerView of that type, so a renamed id fails at bind time.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AreaCodeWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
  }
}
