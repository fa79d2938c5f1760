/*
 * Highlights a course card's cover while the card holds focus, by swapping its background and
 * scaling it up, and restores both when focus leaves.
 */
package com.obmevia.virgotv.features.dumbbell.adapter;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.animation.AnimationHelper;

class CoverFocusListener implements View.OnFocusChangeListener {
    final DumbbellCourseAdapter.ViewHolder holder;

    CoverFocusListener(DumbbellCourseAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            holder.coverBg.setBackgroundResource(R.drawable.select_color_bg);
            AnimationHelper.resetDurationScale();
            // The scaling is uneven, so a 300 by 200 cover grows to 318 by 218; translationZ stays
            // at 1 both when focus arrives and when it leaves.
            ViewCompat.animate(holder.coverBg).scaleX(1.06f).scaleY(1.09f).translationZ(1).start();
        } else {
            holder.coverBg.setBackgroundResource(R.color.transparent);
            AnimationHelper.resetDurationScale();
            ViewCompat.animate(holder.coverBg).scaleX(1f).scaleY(1f).translationZ(1).start();
        }
    }
}
