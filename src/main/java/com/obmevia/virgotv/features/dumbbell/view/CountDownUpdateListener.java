/*
 * Turns each frame of an integer countdown animator into the countdown text, writing a label only
 * when the value is 3, 2 or 1.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.animation.ValueAnimator;

class CountDownUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    final DumbbellReadyView readyView;
    CountDownUpdateListener(DumbbellReadyView readyView) {
        this.readyView = readyView;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        // Values outside 1 to 3, including 0, leave the previous text in place.
        if (value == 3) {
            readyView.mCountDownTv.setText("3秒...");
        } else if (value == 2) {
            readyView.mCountDownTv.setText("2秒...");
        } else if (value == 1) {
            readyView.mCountDownTv.setText("1秒...");
        }

    }
}
