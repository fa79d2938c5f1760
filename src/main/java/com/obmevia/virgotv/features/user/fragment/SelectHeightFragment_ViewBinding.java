/*
 * Binds SelectHeightFragment's keypad, input and two button views from the inflated layout, and
 * attaches a click listener to each button. HeightSportClickListener on the sport-now button
 * forwards to onViewClicked. unbind undoes this once: it nulls the fragment's four view fields,
 * removes both listeners and drops the fragment, so a second call throws.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.features.user.view.KeyBoardView;

public class SelectHeightFragment_ViewBinding implements Unbinder {
  private SelectHeightFragment target;

  private View confirmView;

  private View sportNowView;

  public SelectHeightFragment_ViewBinding(final SelectHeightFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has another type, so a
    // layout change fails here rather than at first use.
    target.keyBoardView = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyBoardView'", KeyBoardView.class);
    target.mInputTv = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'mInputTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mConfirmTv' and method 'onViewClicked'");
    target.mConfirmTv = Utils.castView(view, R.id.tv_confirm, "field 'mConfirmTv'", TextView.class);
    // Kept so unbind can still reach the view and remove its listener after the fragment's own
    // field has been nulled.
    confirmView = view;
    view.setOnClickListener(new SelectHeightClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_sport_now, "field 'mSportNowTv' and method 'onViewClicked'");
    target.mSportNowTv = Utils.castView(view, R.id.tv_sport_now, "field 'mSportNowTv'", TextView.class);
    sportNowView = view;
    view.setOnClickListener(new HeightSportClickListener(this, target));
  }

  @Override
  public void unbind() {
    SelectHeightFragment target = this.target;
    // target is nulled first, so a repeated unbind fails fast instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyBoardView = null;
    target.mInputTv = null;
    target.mConfirmTv = null;
    target.mSportNowTv = null;

    // Removing the listeners stops the views from holding on to the fragment through them.
    confirmView.setOnClickListener(null);
    confirmView = null;
    sportNowView.setOnClickListener(null);
    sportNowView = null;
  }
}
