/*
 * Binds SelectWeightFragment's keypad, input and single submit button, and attaches
 * WeightViewClickListener to that button. unbind nulls the three fragment fields, removes the
 * listener and drops the fragment once, throwing on any repeat call.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.features.user.view.KeyBoardView;

public class SelectWeightFragment_ViewBinding implements Unbinder {
  private SelectWeightFragment target;

  private View sportNowView;

  public SelectWeightFragment_ViewBinding(final SelectWeightFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type.
    target.keyBoardView = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyBoardView'", KeyBoardView.class);
    target.mInputTv = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'mInputTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sport_now, "field 'mSportNowTv' and method 'onViewClicked'");
    target.mSportNowTv = Utils.castView(view, R.id.tv_sport_now, "field 'mSportNowTv'", TextView.class);
    // Stored because unbind nulls the fragment's field before it removes the listener from this
    // view.
    sportNowView = view;
    view.setOnClickListener(new WeightViewClickListener(this, target));
  }

  @Override
  public void unbind() {
    SelectWeightFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyBoardView = null;
    target.mInputTv = null;
    target.mSportNowTv = null;

    sportNowView.setOnClickListener(null);
    sportNowView = null;
  }
}
