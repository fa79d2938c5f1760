/*
 * Binds all eleven view fields of UserInfoFragment from its inflated layout. It attaches a click
 * listener to the go-to-main row and to the logout text, the two views whose clicks reach
 * onViewClicked. unbind nulls every one of those fields, removes both listeners and drops the
 * fragment, and throws if called twice.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.customview.CircleImgView;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  private View goToMainView;

  private View logoutView;

  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view's type does not match, so the
    // portrait in the layout must be a CircleImgView.
    target.mUserPortrait = Utils.findRequiredViewAsType(source, R.id.userPortrait, "field 'mUserPortrait'", CircleImgView.class);
    target.mUserNameIv = Utils.findRequiredViewAsType(source, R.id.userNameIv, "field 'mUserNameIv'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'mUserNameTv'", TextView.class);
    target.mUserMoveIdTv = Utils.findRequiredViewAsType(source, R.id.userMoveIdTv, "field 'mUserMoveIdTv'", TextView.class);
    // Clickable views are found first and cast second, so the same View both fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.goToMainLl, "field 'mGoToMainLl' and method 'onViewClicked'");
    target.mGoToMainLl = Utils.castView(view, R.id.goToMainLl, "field 'mGoToMainLl'", LinearLayout.class);
    // Kept for unbind, which clears the fragment's fields before it removes the listeners.
    goToMainView = view;
    view.setOnClickListener(new UserInfoGoToMainClickListener(this, target));
    target.mGoToMainIv = Utils.findRequiredViewAsType(source, R.id.goToMainIv, "field 'mGoToMainIv'", ImageView.class);
    target.mGoToMainTv = Utils.findRequiredViewAsType(source, R.id.goToMainTv, "field 'mGoToMainTv'", TextView.class);
    // Same pattern for logout: one lookup gives the field, the stored view and the listener
    // target.
    view = Utils.findRequiredView(source, R.id.logoutTv, "field 'mLogoutTv' and method 'onViewClicked'");
    target.mLogoutTv = Utils.castView(view, R.id.logoutTv, "field 'mLogoutTv'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new UserInfoLogoutClickListener(this, target));
    // These value views are bound after the clickable ones, but all of them are in place before
    // the constructor returns.
    target.mWeightTv = Utils.findRequiredViewAsType(source, R.id.tv_weight_value, "field 'mWeightTv'", TextView.class);
    target.mHeightTv = Utils.findRequiredViewAsType(source, R.id.tv_height_value, "field 'mHeightTv'", TextView.class);
    target.mGenderTv = Utils.findRequiredViewAsType(source, R.id.tv_gender_value, "field 'mGenderTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoFragment target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserPortrait = null;
    target.mUserNameIv = null;
    target.mUserNameTv = null;
    target.mUserMoveIdTv = null;
    target.mGoToMainLl = null;
    target.mGoToMainIv = null;
    target.mGoToMainTv = null;
    target.mLogoutTv = null;
    target.mWeightTv = null;
    target.mHeightTv = null;
    target.mGenderTv = null;

    // Removing the listeners ends the views' references to the fragment through them.
    goToMainView.setOnClickListener(null);
    goToMainView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
