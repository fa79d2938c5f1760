package com.obmevia.virgotv.features.dumbbell.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Start asks the listener to begin its countdown. End takes the same action as tapping OK, unless OK
 * was already tapped.
 */
class ReadyAnimatorListener extends AnimatorListenerAdapter {
    final DumbbellReadyView readyView;

    ReadyAnimatorListener(DumbbellReadyView readyView) {
        this.readyView = readyView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (readyView.getVisibility() == View.VISIBLE) readyView.onViewClicked();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (readyView.listener != null) {
            readyView.listener.startCountDown();
        }
    }
}
