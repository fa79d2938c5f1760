/*
 * Binds MainFragment's views from an inflated layout, attaches its click handlers, and undoes both
 * on unbind. The constructor looks up each required id in source and stores the typed view on the
 * fragment. For clickable views it also keeps the raw view here, so unbind can detach the
 * listener. Each listener is a debounced wrapper that calls onViewClicked for the portrait and
 * setting items, or onLessonTypeClick for the three lesson tabs.
 */
package com.obmevia.virgotv.features.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.customview.CircleImgView;
import com.obmevia.virgotv.features.main.widget.VerticalViewPager;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks a binding that has already
   * been cleared.
   */
  private MainFragment target;

  /**
   * This and the six view fields below hold the clickable views only so unbind can remove their
   * listeners, separately from the fragment's own fields.
   */
  private View userPortraitView;

  private View vipSettingView;

  private View deviceSettingView;

  private View clearCacheView;

  private View freeLessonView;

  private View vipLessonView;

  private View exquisiteLessonView;

  /**
   * Utils.findRequiredView throws when an id is missing from source, and its message includes the
   * description of the field and method that needed it. castView throws when the found view is not
   * the expected class.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // One local view is reused for each clickable id. It is cast into the fragment field,
    // remembered for unbind, and given its listener.
    view = Utils.findRequiredView(source, R.id.userPortrait, "field 'mUserPortrait' and method 'onViewClicked'");
    target.mUserPortrait = Utils.castView(view, R.id.userPortrait, "field 'mUserPortrait'", CircleImgView.class);
    userPortraitView = view;
    view.setOnClickListener(new UserPortraitClickListener(this, target));
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'mUserNameTv'", TextView.class);
    target.mLoginTv = Utils.findRequiredViewAsType(source, R.id.loginTv, "field 'mLoginTv'", TextView.class);
    target.mUserMoveIdTv = Utils.findRequiredViewAsType(source, R.id.userMoveIdTv, "field 'mUserMoveIdTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vipSettingLl, "field 'mVipLl' and method 'onViewClicked'");
    target.mVipLl = Utils.castView(view, R.id.vipSettingLl, "field 'mVipLl'", LinearLayout.class);
    vipSettingView = view;
    view.setOnClickListener(new VipSettingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.deviceSettingLl, "field 'mDeviceLi' and method 'onViewClicked'");
    target.mDeviceLi = Utils.castView(view, R.id.deviceSettingLl, "field 'mDeviceLi'", LinearLayout.class);
    deviceSettingView = view;
    view.setOnClickListener(new DeviceSettingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.clearCacheLl, "field 'mClearCaheLl' and method 'onViewClicked'");
    // Assigned without castView, so no type check is made for the clear-cache container.
    target.mClearCaheLl = view;
    clearCacheView = view;
    view.setOnClickListener(new ClearCacheClickListener(this, target));
    target.mClearCacheIv = Utils.findRequiredViewAsType(source, R.id.clearCacheIv, "field 'mClearCacheIv'", ImageView.class);
    target.mClearCacheTv = Utils.findRequiredViewAsType(source, R.id.clearCacheTv, "field 'mClearCacheTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.freeLessonLl, "field 'mFreeLessonLl' and method 'onLessonTypeClick'");
    target.mFreeLessonLl = Utils.castView(view, R.id.freeLessonLl, "field 'mFreeLessonLl'", LinearLayout.class);
    freeLessonView = view;
    view.setOnClickListener(new FreeLessonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.vipLessonLl, "field 'mVipLessonLl' and method 'onLessonTypeClick'");
    target.mVipLessonLl = Utils.castView(view, R.id.vipLessonLl, "field 'mVipLessonLl'", LinearLayout.class);
    vipLessonView = view;
    view.setOnClickListener(new VipLessonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.exquisiteLessonLl, "field 'mExquisiteLessonLl' and method 'onLessonTypeClick'");
    target.mExquisiteLessonLl = Utils.castView(view, R.id.exquisiteLessonLl, "field 'mExquisiteLessonLl'", LinearLayout.class);
    exquisiteLessonView = view;
    view.setOnClickListener(new ExquisiteLessonClickListener(this, target));
    // The vertical lesson pager, whose current item LessonPageSelectAction reads to choose the tab
    // to focus.
    target.mLessonVp = Utils.findRequiredViewAsType(source, R.id.vp_lesson, "field 'mLessonVp'", VerticalViewPager.class);
    target.mBuildTv = Utils.findRequiredViewAsType(source, R.id.buildTv, "field 'mBuildTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws instead of doing nothing, because target was set to null by the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the fragment holds no references to the bound views.
    target.mUserPortrait = null;
    target.mUserNameTv = null;
    target.mLoginTv = null;
    target.mUserMoveIdTv = null;
    target.mVipLl = null;
    target.mDeviceLi = null;
    target.mClearCaheLl = null;
    target.mClearCacheIv = null;
    target.mClearCacheTv = null;
    target.mFreeLessonLl = null;
    target.mVipLessonLl = null;
    target.mExquisiteLessonLl = null;
    target.mLessonVp = null;
    target.mBuildTv = null;

    // Detaches each listener before dropping its view, since every listener holds both this
    // binding and the fragment.
    userPortraitView.setOnClickListener(null);
    userPortraitView = null;
    vipSettingView.setOnClickListener(null);
    vipSettingView = null;
    deviceSettingView.setOnClickListener(null);
    deviceSettingView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    freeLessonView.setOnClickListener(null);
    freeLessonView = null;
    vipLessonView.setOnClickListener(null);
    vipLessonView = null;
    exquisiteLessonView.setOnClickListener(null);
    exquisiteLessonView = null;
  }
}
