/*
 * Timer task that posts message 1 to the fragment's refreshHandler on each run, so the handling
 * runs on that handler's thread instead of the timer thread.
 */
package com.obmevia.virgotv.features.user.fragment;

import java.util.TimerTask;

class OpenVipPollTimerTask extends TimerTask {
    final OpenVipFragment fragment;

    OpenVipPollTimerTask(OpenVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshHandler.sendEmptyMessage(1);
    }
}
