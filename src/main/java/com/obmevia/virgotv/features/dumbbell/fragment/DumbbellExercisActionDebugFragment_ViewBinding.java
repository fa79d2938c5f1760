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
import com.github.mikephil.charting.charts.LineChart;

/**
 * Binds the fragment's view fields from an inflated layout and clears them again in unbind. Each
 * instance serves one target.
 */
public class DumbbellExercisActionDebugFragment_ViewBinding implements Unbinder {
  private DumbbellExercisActionDebugFragment target;

  /**
   * Every lookup is required: a missing id or a view of another class throws here. The layout must
   * therefore hold all of these ids with these classes, and the quoted string names the field in
   * that error.
   */
  public DumbbellExercisActionDebugFragment_ViewBinding(DumbbellExercisActionDebugFragment target,
      View source) {
    this.target = target;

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
    // The chart and the three text views below are the fields this target has beyond those
    // DumbbellExercisFragment binds from the same ids.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    target.axisTV = Utils.findRequiredViewAsType(source, R.id.axisTV, "field 'axisTV'", TextView.class);
    target.dtwTV = Utils.findRequiredViewAsType(source, R.id.dtwTV, "field 'dtwTV'", TextView.class);
    target.pearsonTV = Utils.findRequiredViewAsType(source, R.id.pearsonTV, "field 'pearsonTV'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields are. A second unbind call therefore hits the null check
    // and throws instead of passing silently.
    DumbbellExercisActionDebugFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every field is null, so fragment code running later must check a view before
    // touching it.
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
    target.mChart = null;
    target.axisTV = null;
    target.dtwTV = null;
    target.pearsonTV = null;
  }
}
