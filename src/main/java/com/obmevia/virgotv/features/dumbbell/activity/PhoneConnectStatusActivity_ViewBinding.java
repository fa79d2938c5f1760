/*
 * Binds PhoneConnectStatusActivity's two text views from its layout and clears them again on
 * unbind.
 */
package com.obmevia.virgotv.features.dumbbell.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;

public class PhoneConnectStatusActivity_ViewBinding implements Unbinder {
  private PhoneConnectStatusActivity target;

  public PhoneConnectStatusActivity_ViewBinding(PhoneConnectStatusActivity target, View source) {
    this.target = target;

    // The lookup fails if the id is missing from the layout or holds a different view type.
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.goToMainTv = Utils.findRequiredViewAsType(source, R.id.goToMainTv, "field 'goToMainTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneConnectStatusActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusTv = null;
    target.goToMainTv = null;
  }
}
