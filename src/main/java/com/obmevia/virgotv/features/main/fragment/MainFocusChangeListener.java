/*
 * Keeps MainFragment's focus styling in step with key navigation, choosing a branch by view id.
 * When they gain focus, the settings items and the portrait clear the focus scale. The portrait
 * also toggles its border light and, for visitor accounts, the login text colour. The three lesson
 * tabs call selectLessonType, and any id not listed has no effect.
 */
package com.obmevia.virgotv.features.main.fragment;

import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.obmevia.controller.BaseApplication;
import com.obmevia.virgotv.R;

class MainFocusChangeListener implements View.OnFocusChangeListener {

    final MainFragment mainFragment;

    MainFocusChangeListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Skips events once the fragment has no activity, or for a null view, before any account
        // or view is touched.
        if (mainFragment.getActivity() == null || v == null) return;
        Log.e("***************", "mOnFocusChangeListener************");
        switch (v.getId()) {
            case R.id.vipSettingLl:
                if (hasFocus) mainFragment.clearFocusScale();
                break;
            case R.id.deviceSettingLl:
                if (hasFocus) mainFragment.clearFocusScale();
                break;
            case R.id.clearCacheLl:
                if (hasFocus) mainFragment.clearFocusScale();
                break;
            case R.id.userPortrait:
                // For visitors, gaining focus sets the login text to the main colour and losing it
                // restores white. The default portrait image is set in both cases.
                if (hasFocus) {
                    mainFragment.clearFocusScale();
                    mainFragment.mUserPortrait.setBorderLight(true);
                    if (mainFragment.getAccount().isVistor()) {
                        mainFragment.mUserPortrait.setDefaultImgRes(R.mipmap.icon_profile_default_lrg);
                        mainFragment.mLoginTv.setTextColor(ContextCompat.getColor(BaseApplication.app, R.color.main_color));
                    }
                } else {
                    mainFragment.mUserPortrait.setBorderLight(false);
                    if (mainFragment.getAccount().isVistor()) {
                        mainFragment.mUserPortrait.setDefaultImgRes(R.mipmap.icon_profile_default_lrg);
                        mainFragment.mLoginTv.setTextColor(ContextCompat.getColor(BaseApplication.app, R.color.white));
                    }
                }
                break;
            // The lesson tabs do not check hasFocus, so selectLessonType runs on both focus gain
            // and focus loss.
            case R.id.freeLessonLl:
                mainFragment.selectLessonType(mainFragment.mFreeLessonLl);
                break;
            case R.id.vipLessonLl:
                mainFragment.selectLessonType(mainFragment.mVipLessonLl);
                break;
            case R.id.exquisiteLessonLl:
                mainFragment.selectLessonType(mainFragment.mExquisiteLessonLl);
                break;
        }
    }
}
