/*
 * Fills DeviceStatusFragment's view fields from the inflated layout and wires the status area and
 * unbind label to the fragment's onViewClicked; unbind undoes all of it. The required lookups
 * throw when a view is missing or of the wrong type, and the quoted text names the field in that
 * error. The two clickable views are kept so their listeners can be removed later.
 */
package com.obmevia.virgotv.features.device.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;

public class DeviceStatusFragment_ViewBinding implements Unbinder {
  private DeviceStatusFragment target;

  private View statusView;

  private View unbindView;

  public DeviceStatusFragment_ViewBinding(final DeviceStatusFragment target, View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'mNameTv'", TextView.class);
    target.mBatteryTv = Utils.findRequiredViewAsType(source, R.id.batteryTv, "field 'mBatteryTv'", TextView.class);
    target.mLastUserTv = Utils.findRequiredViewAsType(source, R.id.lastUserTv, "field 'mLastUserTv'", TextView.class);
    target.mFirmVersionTv = Utils.findRequiredViewAsType(source, R.id.firmVersionTv, "field 'mFirmVersionTv'", TextView.class);
    target.mMacTv = Utils.findRequiredViewAsType(source, R.id.macTv, "field 'mMacTv'", TextView.class);
    // The status area is both a field and a click target; the same local variable is then reused
    // for the unbind label.
    View view = Utils.findRequiredView(source, R.id.viewStatusLL, "field 'mViewStatusLL' and method 'onViewClicked'");
    target.mViewStatusLL = view;
    statusView = view;
    view.setOnClickListener(new StatusClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.unBindTv, "field 'mUnBindTv' and method 'onViewClicked'");
    target.mUnBindTv = Utils.castView(view, R.id.unBindTv, "field 'mUnBindTv'", TextView.class);
    unbindView = view;
    view.setOnClickListener(new UnbindClickListener(this, target));
    target.clearIv = Utils.findRequiredViewAsType(source, R.id.clearIv, "field 'clearIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeviceStatusFragment target = this.target;
    // A second call throws, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mBatteryTv = null;
    target.mLastUserTv = null;
    target.mFirmVersionTv = null;
    target.mMacTv = null;
    target.mViewStatusLL = null;
    target.mUnBindTv = null;
    target.clearIv = null;

    // Removing the listeners stops clicks on these views from reaching the fragment after
    // unbinding.
    statusView.setOnClickListener(null);
    statusView = null;
    unbindView.setOnClickListener(null);
    unbindView = null;
  }
}
