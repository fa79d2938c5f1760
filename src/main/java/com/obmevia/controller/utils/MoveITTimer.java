/*
 * Keeps one tick Runnable that reposts itself on the main looper and counts ticks in mTicks. start
 * resets the count, pause and resume remove and repost the Runnable, and cancel clears the whole
 * handler.
 */
package com.obmevia.controller.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls onTick on the main thread every interval ms, the first one interval ms after start or
 * resume, and onFinish after count ticks; a count of -1 ticks until cancel().
 */
public class MoveITTimer {
    public interface TimerListener {
        void onTick();

        void onFinish();
    }

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private long mInterval;
    private long mCount;
    private long mTicks;
    private TimerListener mListener;

    private Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // The count rises before onTick, so with a count of 3 the third onTick is followed
            // right away by onFinish and no repost.
            mTicks++;
            mListener.onTick();
            // A count of 0 still gives one tick before onFinish, since mTicks is already 1 here.
            if (mCount >= 0 && mTicks >= mCount) {
                mListener.onFinish();
            } else {
                mHandler.postDelayed(this, mInterval);
            }
        }
    };

    public MoveITTimer(long interval, long count, TimerListener listener) {
        mInterval = interval;
        mCount = count;
        mListener = listener;
    }

    /**
     * Stops the ticks and drops anything else posted on getHandler().
     */
    public void cancel() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The main-thread handler the ticks run on.
     */
    public Handler getHandler() {
        return mHandler;
    }

    public void pause() {
        // mTicks is kept, but the time already waited in the current interval is lost, because
        // resume waits a full interval.
        mHandler.removeCallbacks(mTick);
    }

    public void resume() {
        // Removing first keeps a repeated resume from running two tick chains.
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, mInterval);
    }

    public void start() {
        mTicks = 0;
        resume();
    }
}
