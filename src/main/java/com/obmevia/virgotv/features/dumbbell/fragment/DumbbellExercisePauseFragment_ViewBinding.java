/*
 * Butter Knife binding for DumbbellExercisePauseFragment. It fills the fragment's eight @BindView
 * fields from the inflated root, and unbind nulls them again. refreshViews and QuitFocusListener
 * read these fields, so they depend on them being bound.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;

public class DumbbellExercisePauseFragment_ViewBinding implements Unbinder {
  private DumbbellExercisePauseFragment target;

  public DumbbellExercisePauseFragment_ViewBinding(DumbbellExercisePauseFragment target,
      View source) {
    this.target = target;

    // Every id must be present with the stated view type; otherwise the lookup throws an
    // IllegalStateException quoting the field description.
    target.mQuitBtn = Utils.findRequiredViewAsType(source, R.id.btn_quit, "field 'mQuitBtn'", TextView.class);
    target.mContinueBtn = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'mContinueBtn'", TextView.class);
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", ImageView.class);
    target.mCourseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'mCourseName'", TextView.class);
    target.mCurrentStepView = Utils.findRequiredViewAsType(source, R.id.current_step, "field 'mCurrentStepView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'mTimeView'", TextView.class);
    target.mCaloriesView = Utils.findRequiredViewAsType(source, R.id.tx_calories, "field 'mCaloriesView'", TextView.class);
    target.mHeartRateView = Utils.findRequiredViewAsType(source, R.id.tx_heart_rate, "field 'mHeartRateView'", TextView.class);
  }

  @Override
  public void unbind() {
    DumbbellExercisePauseFragment target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuitBtn = null;
    target.mContinueBtn = null;
    target.mPreview = null;
    target.mCourseName = null;
    target.mCurrentStepView = null;
    target.mTimeView = null;
    target.mCaloriesView = null;
    target.mHeartRateView = null;
  }
}
