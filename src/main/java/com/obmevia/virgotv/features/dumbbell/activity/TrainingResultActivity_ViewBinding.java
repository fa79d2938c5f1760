/*
 * Binds TrainingResultActivity's stats views, rating bar, lottery panel and background image from
 * its layout. It wires the back_main view to the activity's onClick through a debounced listener.
 * unbind clears every field and detaches the click listener. A binding can be unbound only once.
 */
package com.obmevia.virgotv.features.dumbbell.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellRatingStar;

public class TrainingResultActivity_ViewBinding implements Unbinder {
  private TrainingResultActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backMainView;

  public TrainingResultActivity_ViewBinding(TrainingResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or holds a different view type. The
    // description string names the field in that failure.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvEnergy = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'tvEnergy'", TextView.class);
    target.tvComboCount = Utils.findRequiredViewAsType(source, R.id.tv_combo_count, "field 'tvComboCount'", TextView.class);
    target.tvComboScore = Utils.findRequiredViewAsType(source, R.id.tv_combo_score, "field 'tvComboScore'", TextView.class);
    target.tvPerfectCount = Utils.findRequiredViewAsType(source, R.id.tv_perfect_count, "field 'tvPerfectCount'", TextView.class);
    target.tvPerfectScore = Utils.findRequiredViewAsType(source, R.id.tv_perfect_score, "field 'tvPerfectScore'", TextView.class);
    target.tvGreatCount = Utils.findRequiredViewAsType(source, R.id.tv_great_count, "field 'tvGreatCount'", TextView.class);
    target.tvGreatScore = Utils.findRequiredViewAsType(source, R.id.tv_great_score, "field 'tvGreatScore'", TextView.class);
    target.tvGoodCount = Utils.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tvGoodCount'", TextView.class);
    target.tvGoodScore = Utils.findRequiredViewAsType(source, R.id.tv_good_score, "field 'tvGoodScore'", TextView.class);
    target.tvKeepCount = Utils.findRequiredViewAsType(source, R.id.tv_keep_count, "field 'tvKeepCount'", TextView.class);
    target.tvKeepScore = Utils.findRequiredViewAsType(source, R.id.tv_keep_score, "field 'tvKeepScore'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", DumbbellRatingStar.class);
    target.tvGrades = Utils.findRequiredViewAsType(source, R.id.tv_grades, "field 'tvGrades'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.lyLottery = Utils.findRequiredViewAsType(source, R.id.ly_lottery, "field 'lyLottery'", RelativeLayout.class);
    // The click view is found without a cast, since only setOnClickListener is needed.
    view = Utils.findRequiredView(source, R.id.back_main, "method 'onClick'");
    backMainView = view;
    // The listener gets this binding and the activity, in that order, matching
    // TrainingResultClickListener's constructor.
    view.setOnClickListener(new TrainingResultClickListener(this, target));
  }

  @Override
  public void unbind() {
    TrainingResultActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvEnergy = null;
    target.tvComboCount = null;
    target.tvComboScore = null;
    target.tvPerfectCount = null;
    target.tvPerfectScore = null;
    target.tvGreatCount = null;
    target.tvGreatScore = null;
    target.tvGoodCount = null;
    target.tvGoodScore = null;
    target.tvKeepCount = null;
    target.tvKeepScore = null;
    target.rating = null;
    target.tvGrades = null;
    target.ivBg = null;
    target.tvNumber = null;
    target.lyLottery = null;

    // Detaching the listener drops the view's reference to the listener and, through it, to the
    // activity.
    backMainView.setOnClickListener(null);
    backMainView = null;
  }
}
