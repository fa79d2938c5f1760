/*
 * Binds the VIP success screen's four display views and its confirm button to the fragment's
 * fields. Confirm clicks are routed through a listener that holds both the binding and the
 * fragment. unbind nulls every field, detaches that listener, and throws if it is run twice.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.customview.CircleImgView;

public class OpenVipSuccessFragment_ViewBinding implements Unbinder {
  private OpenVipSuccessFragment target;

  private View confirmView;

  public OpenVipSuccessFragment_ViewBinding(final OpenVipSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.mUserPortrait = Utils.findRequiredViewAsType(source, R.id.userPortrait, "field 'mUserPortrait'", CircleImgView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'mUserNameTv'", TextView.class);
    target.mValidTimeTv = Utils.findRequiredViewAsType(source, R.id.valid_time, "field 'mValidTimeTv'", TextView.class);
    target.mExpireTimeTv = Utils.findRequiredViewAsType(source, R.id.expire_time, "field 'mExpireTimeTv'", TextView.class);
    // The confirm view is found once and used for both the field and the click target.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'confirmTv' and method 'onViewClicked'");
    // The cast throws if the view with this id is not a TextView.
    target.confirmTv = Utils.castView(view, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
    // Kept separately because unbind clears target.confirmTv before it removes this listener.
    confirmView = view;
    view.setOnClickListener(new OpenVipSuccessClickListener(this, target));
  }

  @Override
  public void unbind() {
    OpenVipSuccessFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mUserPortrait = null;
    target.mUserNameTv = null;
    target.mValidTimeTv = null;
    target.mExpireTimeTv = null;
    target.confirmTv = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
