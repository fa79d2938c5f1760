/*
 * Butter Knife binding for DumbbellExercisFragment. The constructor looks up each required view in
 * the inflated root by id and stores it, cast to its declared type, in the fragment's matching
 * field. unbind clears those same fields and drops the target. Binding has to happen after the
 * layout is inflated, and unbind may run only once. Outside that window the fields are null.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.customview.video.ksy.KsyMediaTextureView;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellActionIndicator;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellActionResultTextView;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellComboView;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellProgressView;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellRatingStar;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellReadyView;
import com.obmevia.virgotv.features.dumbbell.view.GripBtConnectView;
import com.obmevia.virgotv.features.dumbbell.view.ScoreView;

public class DumbbellExercisFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private DumbbellExercisFragment target;

  public DumbbellExercisFragment_ViewBinding(DumbbellExercisFragment target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that quotes its description string if the id is
    // missing from source or the view is not of the given class. The layout must therefore hold
    // all seventeen ids with matching view types.
    target.mActionIndicator = Utils.findRequiredViewAsType(source, R.id.action_indicator, "field 'mActionIndicator'", DumbbellActionIndicator.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", KsyMediaTextureView.class);
    target.mPauseBtn = Utils.findRequiredViewAsType(source, R.id.pause_btn, "field 'mPauseBtn'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mComboView = Utils.findRequiredViewAsType(source, R.id.comboView, "field 'mComboView'", DumbbellActionResultTextView.class);
    target.mWarmUpView = Utils.findRequiredViewAsType(source, R.id.warm_up_view, "field 'mWarmUpView'", DumbbellActionResultTextView.class);
    target.mReadyView = Utils.findRequiredViewAsType(source, R.id.readyView, "field 'mReadyView'", DumbbellReadyView.class);
    target.mDumbbellScoreProgressView = Utils.findRequiredViewAsType(source, R.id.dumbbell_score_progress_view, "field 'mDumbbellScoreProgressView'", DumbbellProgressView.class);
    target.mDumbbellComboTenView = Utils.findRequiredViewAsType(source, R.id.dumbbell_combo_ten_view, "field 'mDumbbellComboTenView'", DumbbellComboView.class);
    target.mTxDumbbellCourseName = Utils.findRequiredViewAsType(source, R.id.tx_dumbbell_course_name, "field 'mTxDumbbellCourseName'", TextView.class);
    target.mTxTime = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'mTxTime'", TextView.class);
    target.mTxCalories = Utils.findRequiredViewAsType(source, R.id.tx_calories, "field 'mTxCalories'", TextView.class);
    target.mBtConnectView = Utils.findRequiredViewAsType(source, R.id.btConnectView, "field 'mBtConnectView'", GripBtConnectView.class);
    target.mDumbbellActionResultView = Utils.findRequiredViewAsType(source, R.id.dumbbell_action_result_view, "field 'mDumbbellActionResultView'", DumbbellActionResultTextView.class);
    target.mStarView = Utils.findRequiredViewAsType(source, R.id.starView, "field 'mStarView'", DumbbellRatingStar.class);
    target.mActionIndex = Utils.findRequiredViewAsType(source, R.id.action_index, "field 'mActionIndex'", TextView.class);
    target.mScoreView = Utils.findRequiredViewAsType(source, R.id.score_view, "field 'mScoreView'", ScoreView.class);
  }

  @Override
  public void unbind() {
    DumbbellExercisFragment target = this.target;
    // Clearing this.target before the fields means any later call to unbind stops at this check
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment must not touch these views. Callbacks that arrive late will
    // see null fields and must check for them.
    target.mActionIndicator = null;
    target.mVideoView = null;
    target.mPauseBtn = null;
    target.mProgressBar = null;
    target.mComboView = null;
    target.mWarmUpView = null;
    target.mReadyView = null;
    target.mDumbbellScoreProgressView = null;
    target.mDumbbellComboTenView = null;
    target.mTxDumbbellCourseName = null;
    target.mTxTime = null;
    target.mTxCalories = null;
    target.mBtConnectView = null;
    target.mDumbbellActionResultView = null;
    target.mStarView = null;
    target.mActionIndex = null;
    target.mScoreView = null;
  }
}
