/*
 * Delayed task that calls back through the ready listener to make the exercise fragment show
 * warm-up.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

class ReadyCountdownTask implements Runnable {
    final ReadyListener listener;

    ReadyCountdownTask(ReadyListener readyListener) {
        this.listener = readyListener;
    }

    @Override
    public void run() {
        listener.outer.showWarmUp();
    }
}
