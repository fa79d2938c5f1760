/*
 * Binds BindVipPhoneFragment's views. The constructor looks up each view by id in source, stores
 * it in the target's fields, and installs the click listeners for the captcha and area-code views.
 * unbind reverses all of this: it nulls the fields and detaches both listeners. A second call to
 * unbind throws IllegalStateException, because the first call clears target.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.features.user.view.KeyBoardView;

public class BindVipPhoneFragment_ViewBinding implements Unbinder {
  private BindVipPhoneFragment target;

  /**
   * These two views are kept here so unbind can still detach their listeners after it has nulled
   * the target's fields.
   */
  private View getCaptchaView;

  private View areaCodeView;

  public BindVipPhoneFragment_ViewBinding(final BindVipPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.keyBoardView = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyBoardView'", KeyBoardView.class);
    target.mInputTv = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'mInputTv'", TextView.class);
    target.mInputCorrectIv = Utils.findRequiredViewAsType(source, R.id.iv_input_correct, "field 'mInputCorrectIv'", ImageView.class);
    // With ButterKnife's findRequiredView, a missing id fails at bind time, and the description
    // string names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.tv_get_captcha, "field 'mGetCaptchaTv' and method 'onViewClicked'");
    target.mGetCaptchaTv = Utils.castView(view, R.id.tv_get_captcha, "field 'mGetCaptchaTv'", TextView.class);
    getCaptchaView = view;
    view.setOnClickListener(new BindVipPhoneCaptchaClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'mAreaCodeTv' and method 'onViewClicked'");
    target.mAreaCodeTv = Utils.castView(view, R.id.tv_area_code, "field 'mAreaCodeTv'", TextView.class);
    areaCodeView = view;
    view.setOnClickListener(new BindVipPhoneAreaCodeClickListener(this, target));
  }

  @Override
  public void unbind() {
    // target is read into a local and then cleared, so any later call hits the null check and
    // fails fast.
    BindVipPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyBoardView = null;
    target.mInputTv = null;
    target.mInputCorrectIv = null;
    target.mGetCaptchaTv = null;
    target.mAreaCodeTv = null;

    getCaptchaView.setOnClickListener(null);
    getCaptchaView = null;
    areaCodeView.setOnClickListener(null);
    areaCodeView = null;
  }
}
