/*
 * Fills the four view fields of an ItemViewHolder by looking up each id in the inflated row view,
 * and clears them again on unbind. The constructor has to run before any of these holder fields is
 * read. Unbind is allowed only once.
 */
package com.obmevia.virgotv.features.device.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;

public class DeviceListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DeviceListAdapter.ItemViewHolder target;

  public DeviceListAdapter$ItemViewHolder_ViewBinding(DeviceListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.deviceNameTv = Utils.findRequiredViewAsType(source, R.id.deviceNameTv, "field 'deviceNameTv'", TextView.class);
    target.deviceMacTv = Utils.findRequiredViewAsType(source, R.id.deviceMacTv, "field 'deviceMacTv'", TextView.class);
    target.deviceStatusTv = Utils.findRequiredViewAsType(source, R.id.deviceStatusTv, "field 'deviceStatusTv'", TextView.class);
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DeviceListAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceNameTv = null;
    target.deviceMacTv = null;
    target.deviceStatusTv = null;
    target.rlView = null;
  }
}
