/*
 * Swaps the shadow on the pause screen's continue button as focus moves: a focused button gets one
 * shadow colour set and an unfocused one gets another.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import android.graphics.Color;
import android.view.View;

import com.obmevia.controller.utils.DensityUtils;
import com.obmevia.virgotv.common.customview.ShadowDrawable;

class ContinueButtonFocusListener implements View.OnFocusChangeListener { final DumbbellExercisePauseFragment fragment;

    ContinueButtonFocusListener(DumbbellExercisePauseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both branches use the same radius and offsets, so only the colours change between the
        // focused and unfocused looks.
        if (hasFocus) {
            ShadowDrawable.apply(fragment.mContinueBtn, Color.parseColor("#F73A5A"),
                    DensityUtils.dpToPx(3), Color.parseColor("#99F73A5A"), DensityUtils.dpToPx(2), 0, DensityUtils.dpToPx(1));
        } else {
            ShadowDrawable.apply(fragment.mContinueBtn, Color.parseColor("#1A000000"),
                    DensityUtils.dpToPx(3), Color.parseColor("#99000000"), DensityUtils.dpToPx(2), 0, DensityUtils.dpToPx(1));
        }
    }
}
