package com.obmevia.virgotv.features.dumbbell.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Start asks the listener to begin its countdown. End takes the same action as tapping the view.
 */
class ReadyAnimatorListener extends AnimatorListenerAdapter {
    final DumbbellReadyView readyView;

    ReadyAnimatorListener(DumbbellReadyView readyView) {
        this.readyView = readyView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        readyView.onViewClicked();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (readyView.listener != null) {
            readyView.listener.startCountDown();
        }
    }
}
