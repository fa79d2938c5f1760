/*
 * Swaps the quit button's shadow on focus changes. Gaining focus applies the accent colour pair,
 * and losing it restores the dark pair that refreshViews applies first.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import android.graphics.Color;
import android.view.View;

import com.obmevia.controller.utils.DensityUtils;
import com.obmevia.virgotv.common.customview.ShadowDrawable;

class QuitFocusListener implements View.OnFocusChangeListener {
    final DumbbellExercisePauseFragment fragment;

    QuitFocusListener(DumbbellExercisePauseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both branches pass the same size and offset arguments; only the two colour values
        // differ.
        if (hasFocus) {
            ShadowDrawable.apply(
                    fragment.mQuitBtn,
                    Color.parseColor("#F73A5A"),
                    DensityUtils.dpToPx(3),
                    Color.parseColor("#99F73A5A"),
                    DensityUtils.dpToPx(2),
                    0,
                    DensityUtils.dpToPx(1)
            );
        } else {
            // Identical to the call in refreshViews, so the unfocused look matches the initial
            // one.
            ShadowDrawable.apply(
                    fragment.mQuitBtn,
                    Color.parseColor("#1A000000"),
                    DensityUtils.dpToPx(3),
                    Color.parseColor("#99000000"),
                    DensityUtils.dpToPx(2),
                    0,
                    DensityUtils.dpToPx(1)
            );
        }
    }
}
