/*
 * Connects the activity's annotated view fields to the views in an inflated layout and sends
 * clicks on the VIP and preview buttons to listener objects. Each lookup fails with an error
 * naming the field if the id is missing or has the wrong type. unbind reverses all of it and may
 * run only once.
 */
package com.obmevia.virgotv.features.dumbbell.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DanceSeriesDetailsActivity_ViewBinding implements Unbinder {
  /**
   * This is cleared in unbind and then serves as the marker that the bindings are already gone.
   */
  private DanceSeriesDetailsActivity target;

  /**
   * This keeps its own reference to the button so unbind can remove the click listener after the
   * activity's fields have been set to null.
   */
  private View tvVipView;

  private View tvPreviewView;

  public DanceSeriesDetailsActivity_ViewBinding(final DanceSeriesDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBase = Utils.findRequiredViewAsType(source, R.id.tv_base, "field 'tvBase'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.ratingBarView = Utils.findRequiredViewAsType(source, R.id.ratingBarView, "field 'ratingBarView'", MaterialRatingBar.class);
    target.tvGrades = Utils.findRequiredViewAsType(source, R.id.tv_grades, "field 'tvGrades'", TextView.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly_1, "field 'ly1'", LinearLayout.class);
    target.tvExpect = Utils.findRequiredViewAsType(source, R.id.tv_expect, "field 'tvExpect'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The view is fetched untyped first, so the same reference can be cast into the field, kept
    // for unbind, and given a listener that holds both the binding and the activity.
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onClick'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    tvVipView = view;
    view.setOnClickListener(new DanceSeriesVipClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'onClick'");
    target.tvPreview = Utils.castView(view, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    tvPreviewView = view;
    view.setOnClickListener(new DanceSeriesPreviewClickListener(this, target));
    target.tvRecyclerView = Utils.findRequiredViewAsType(source, R.id.tv_recycler_view, "field 'tvRecyclerView'", RecyclerView.class);
  }

  /**
   * A second call throws IllegalStateException. Clearing every field stops the activity from
   * holding on to views after it is unbound.
   */
  @Override
  public void unbind() {
    DanceSeriesDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivVip = null;
    target.tvName = null;
    target.tvBase = null;
    target.tvScore = null;
    target.ratingBarView = null;
    target.tvGrades = null;
    target.ly1 = null;
    target.tvExpect = null;
    target.tvDesc = null;
    target.tvVip = null;
    target.tvPreview = null;
    target.tvRecyclerView = null;

    tvVipView.setOnClickListener(null);
    tvVipView = null;
    tvPreviewView.setOnClickListener(null);
    tvPreviewView = null;
  }
}
