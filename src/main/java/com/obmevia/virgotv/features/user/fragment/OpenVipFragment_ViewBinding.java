/*
 * Looks up the open-VIP screen's views in a given root view, stores them in the fragment's fields,
 * and attaches click listeners to the bind-card row and the protocol link. The constructor needs
 * the inflated layout, because every lookup is required and fails if an id is absent. unbind
 * reverses this: it clears each field and both listeners, and it may run only once per binding.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.customview.CircleImgView;

public class OpenVipFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there; a null value is how unbind detects a second call.
   */
  private OpenVipFragment target;

  /**
   * Kept only so unbind can remove the listener set here, because the fragment has no field for
   * this row.
   */
  private View bindCardView;

  private View vipProtocolView;

  public OpenVipFragment_ViewBinding(final OpenVipFragment target, View source) {
    this.target = target;

    // Reused for the two clickable views, which are looked up untyped because only their click
    // listener is attached.
    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error.
    target.mUserPortrait = Utils.findRequiredViewAsType(source, R.id.userPortrait, "field 'mUserPortrait'", CircleImgView.class);
    target.mValidTimeTv = Utils.findRequiredViewAsType(source, R.id.valid_time, "field 'mValidTimeTv'", TextView.class);
    target.mExpireTimeTv = Utils.findRequiredViewAsType(source, R.id.expire_time, "field 'mExpireTimeTv'", TextView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'mUserNameTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPayAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'mPayAmountTv'", TextView.class);
    target.mLoadingPb = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mLoadingPb'", ProgressBar.class);
    target.mQrCodeIv = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mQrCodeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lly_bind_card, "method 'onViewClicked'");
    bindCardView = view;
    view.setOnClickListener(new OpenVipBindCardClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.vip_protocol, "method 'onViewClicked'");
    vipProtocolView = view;
    view.setOnClickListener(new OpenVipProtocolClickListener(this, target));
  }

  @Override
  public void unbind() {
    OpenVipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before the fields, so a repeated unbind throws instead of nulling everything again.
    this.target = null;

    target.mUserPortrait = null;
    target.mValidTimeTv = null;
    target.mExpireTimeTv = null;
    target.mUserNameTv = null;
    target.mRecyclerView = null;
    target.mPayAmountTv = null;
    target.mLoadingPb = null;
    target.mQrCodeIv = null;

    // Listeners are detached so these views stop holding the fragment through them.
    bindCardView.setOnClickListener(null);
    bindCardView = null;
    vipProtocolView.setOnClickListener(null);
    vipProtocolView = null;
  }
}
