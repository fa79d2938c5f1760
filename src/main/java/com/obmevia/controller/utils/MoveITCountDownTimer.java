/*
 * Leaves onTick(millisUntilFinished) and onFinish() to subclasses; nothing runs until start() is
 * called on the instance.
 */
package com.obmevia.controller.utils;

import android.os.CountDownTimer;

/**
 * A CountDownTimer: onTick at start and then every countDownInterval ms on the thread that built
 * it, until cancel() or the end.
 */
public abstract class MoveITCountDownTimer extends CountDownTimer {
    public MoveITCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
