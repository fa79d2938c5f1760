/*
 * Connects a VipProtocolFragment to its view: the constructor finds tv_protocol and stores it in
 * mProtocolTv, and unbind clears that field and the target reference.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;

/**
 * vip协议
 * */
public class VipProtocolFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private VipProtocolFragment target;

  public VipProtocolFragment_ViewBinding(VipProtocolFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView, naming the quoted field in the
    // message.
    target.mProtocolTv = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mProtocolTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VipProtocolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProtocolTv = null;
  }
}
