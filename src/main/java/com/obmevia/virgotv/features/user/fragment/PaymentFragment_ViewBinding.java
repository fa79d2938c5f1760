/*
 * Binds the five payment-screen views to the fragment's fields and nulls them again in unbind. No
 * click listeners are set, so unbind only has fields to clear. A second unbind throws because
 * target is already null.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated layout or refers to a view of
    // another type, and the message names the field.
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mAmountValueTv = Utils.findRequiredViewAsType(source, R.id.tv_amount_value, "field 'mAmountValueTv'", TextView.class);
    target.mPayAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'mPayAmountTv'", TextView.class);
    target.mQrCodeIv = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mQrCodeIv'", ImageView.class);
    target.mLoadingPb = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mLoadingPb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // target is nulled before the fields, and that is what makes the repeat check work.
    this.target = null;

    target.mGoodsNameTv = null;
    target.mAmountValueTv = null;
    target.mPayAmountTv = null;
    target.mQrCodeIv = null;
    target.mLoadingPb = null;
  }
}
