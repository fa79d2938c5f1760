/*
 * ReadyViewListener posts this with a 3000 ms delay after starting the video, and it then calls
 * showWarmUp on that listener's fragment.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

class DelayedResumeRunnable implements Runnable{
    final ReadyViewListener readyListener;
    DelayedResumeRunnable(ReadyViewListener readyListener) {
        this.readyListener = readyListener;
    }
    @Override
    public void run() {
        readyListener.fragment.showWarmUp();
    }
}
