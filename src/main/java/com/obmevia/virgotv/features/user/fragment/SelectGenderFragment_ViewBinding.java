/*
 * Binds the gender screen's portrait, labels, icons and two clickable rows into the fragment. Each
 * row gets its own click listener, which receives the binding and the fragment. unbind clears all
 * seven fields, detaches both listeners, and throws if it is called a second time.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;

public class SelectGenderFragment_ViewBinding implements Unbinder {
  private SelectGenderFragment target;

  /**
   * maleView and femaleView keep the row views, so their listeners can still be removed after the
   * fragment's row fields are nulled.
   */
  private View maleView;

  private View femaleView;

  public SelectGenderFragment_ViewBinding(final SelectGenderFragment target, View source) {
    this.target = target;

    View view;
    target.mUserPortrait = Utils.findRequiredViewAsType(source, R.id.userPortrait, "field 'mUserPortrait'", ImageView.class);
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'tvFemale'", TextView.class);
    // The row is looked up once, cast for the field and reused as the click target; the cast
    // throws if it is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.lly_male, "field 'llyMale' and method 'onViewClicked'");
    target.llyMale = Utils.castView(view, R.id.lly_male, "field 'llyMale'", LinearLayout.class);
    maleView = view;
    view.setOnClickListener(new SelectGenderMaleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lly_female, "field 'llyFemale' and method 'onViewClicked'");
    target.llyFemale = Utils.castView(view, R.id.lly_female, "field 'llyFemale'", LinearLayout.class);
    femaleView = view;
    view.setOnClickListener(new SelectGenderFemaleClickListener(this, target));
    // The icons are looked up by type only and get no listener.
    target.ivMale = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'ivMale'", ImageView.class);
    target.ivFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'ivFemale'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectGenderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mUserPortrait = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.llyMale = null;
    target.llyFemale = null;
    target.ivMale = null;
    target.ivFemale = null;

    // Both listeners are detached so the row views stop holding the fragment.
    maleView.setOnClickListener(null);
    maleView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
  }
}
