/*
 * Handles the keep-practising button on the pause screen: it logs an analytics event, then tells
 * the pause fragment's listener to continue. That listener must be set.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class KeepPracticeClickListener implements View.OnClickListener { final DumbbellExercisePauseFragment fragment;

    KeepPracticeClickListener(DumbbellExercisePauseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), "MOVE_TV_KEEP_PRACTICE");
        fragment.listener.onContinue();
    }
}
