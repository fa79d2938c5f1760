/*
 * Restyles the user info screen's two buttons as focus moves, so the focused one stands out. The
 * go-to-main row and the logout text each swap their shadow background and text colour between a
 * focused and an unfocused look, and the row also swaps its icon. Nothing changes once the
 * fragment has no activity or the bound view is null.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.graphics.Color;
import android.view.View;

import com.obmevia.controller.utils.DensityUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.customview.ShadowDrawable;

class UserInfoFocusListener implements View.OnFocusChangeListener {
    final UserInfoFragment fragment;

    UserInfoFocusListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Without an activity, getContext() can return null, and the colour lookups below would
        // then fail.
        if (this.fragment.getActivity() != null) {
            switch (view.getId()) {
                case R.id.goToMainLl:
                    if (this.fragment.mGoToMainLl != null) {
                        if (hasFocus) {
                            // When focused, the shadow background uses the #F73A5A colour pair,
                            // and the icon and text switch to the home image and the white colour
                            // resource.
                            ShadowDrawable.apply(this.fragment.mGoToMainLl, Color.parseColor("#F73A5A"), DensityUtils.dpToPx(3), Color.parseColor("#99F73A5A"), DensityUtils.dpToPx(2), 0, DensityUtils.dpToPx(1));
                            this.fragment.mGoToMainIv.setImageResource(R.mipmap.home);
                            this.fragment.mGoToMainTv.setTextColor(this.fragment.getContext().getResources().getColor(R.color.white));
                            return;
                        }
                        // When unfocused, the same call uses the #FFFFFF pair with identical
                        // sizes, so only the colours change, together with the home_red icon and
                        // main_color text.
                        ShadowDrawable.apply(this.fragment.mGoToMainLl, Color.parseColor("#FFFFFF"), DensityUtils.dpToPx(3), Color.parseColor("#99FFFFFF"), DensityUtils.dpToPx(2), 0, DensityUtils.dpToPx(1));
                        this.fragment.mGoToMainTv.setTextColor(this.fragment.getContext().getResources().getColor(R.color.main_color));
                        this.fragment.mGoToMainIv.setImageResource(R.mipmap.home_red);
                        return;
                    }
                    return;
                case R.id.logoutTv:
                    if (this.fragment.mLogoutTv != null) {
                        if (hasFocus) {
                            ShadowDrawable.apply(this.fragment.mLogoutTv, Color.parseColor("#F73A5A"), DensityUtils.dpToPx(3), Color.parseColor("#99F73A5A"), DensityUtils.dpToPx(2), 0, DensityUtils.dpToPx(1));
                            this.fragment.mLogoutTv.setTextColor(this.fragment.getContext().getResources().getColor(R.color.white));
                            return;
                        }
                        ShadowDrawable.apply(this.fragment.mLogoutTv, Color.parseColor("#FFFFFF"), DensityUtils.dpToPx(3), Color.parseColor("#99FFFFFF"), DensityUtils.dpToPx(2), 0, DensityUtils.dpToPx(1));
                        this.fragment.mLogoutTv.setTextColor(this.fragment.getContext().getResources().getColor(R.color.main_color));
                        return;
                    }
                    return;
                // Any other view id is ignored, so this listener styles only these two views.
                default:
                    return;
            }
        }
    }
}
