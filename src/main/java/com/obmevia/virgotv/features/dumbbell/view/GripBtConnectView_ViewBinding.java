/*
 * Assigns GripBtConnectView's six annotated fields from views found under the source view, and
 * clears them again on unbind. findRequiredViewAsType throws with the field name when an id is
 * missing or has the wrong type.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 *  ButterKnife的注解方式实现,和在初始化的时候不需要关心这个事
 */
public class GripBtConnectView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws IllegalStateException.
   */
  private GripBtConnectView target;

  public GripBtConnectView_ViewBinding(GripBtConnectView target, View source) {
    this.target = target;

    // When the view binds itself with ButterKnife.bind(this), source is the host view.
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'mCloseBtn'", ImageView.class);
    target.mConnectStateView = Utils.findRequiredViewAsType(source, R.id.connectStateView, "field 'mConnectStateView'", TextView.class);
    target.mDeviceNameView = Utils.findRequiredViewAsType(source, R.id.deviceNameView, "field 'mDeviceNameView'", TextView.class);
    target.mDeviceIconView = Utils.findRequiredViewAsType(source, R.id.deviceIconView, "field 'mDeviceIconView'", ImageView.class);
    target.mFailViewStub = Utils.findRequiredViewAsType(source, R.id.failViewStub, "field 'mFailViewStub'", ViewStub.class);
    target.mBtRl = Utils.findRequiredViewAsType(source, R.id.btRl, "field 'mBtRl'", PulsatorLayout.class);
  }

  @Override
  public void unbind() {
    GripBtConnectView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so unbind cannot run twice. Each field is then nulled so the
    // host holds no stale views.
    this.target = null;

    target.mCloseBtn = null;
    target.mConnectStateView = null;
    target.mDeviceNameView = null;
    target.mDeviceIconView = null;
    target.mFailViewStub = null;
    target.mBtRl = null;
  }
}
