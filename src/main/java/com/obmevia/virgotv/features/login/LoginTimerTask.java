/*
 * Each Timer tick sends empty message 1 to the activity's handler from the Timer thread. No other
 * work and no view access happens here.
 */
package com.obmevia.virgotv.features.login;

import java.util.TimerTask;

/**
 * Timer callback that only posts message 1 to activity.handler, so the work runs on the handler's
 * thread.
 */
class LoginTimerTask extends TimerTask {
    final LoginActivity activity;

    LoginTimerTask(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void run() {
        this.activity.handler.sendEmptyMessage(1);
    }
}
