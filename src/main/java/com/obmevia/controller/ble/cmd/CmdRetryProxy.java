/*
 * Resends one command through BleManager.write on each timer tick until BleManager cancels the
 * proxy. BleManager keeps one proxy per response event class and cancels it when an event of that
 * class is posted. The timer's duration of Integer.MAX_VALUE keeps it ticking until cancel(), so
 * the retry count, not the timer, limits how many writes are made.
 */
package com.obmevia.controller.ble.cmd;

import android.util.Log;

import com.obmevia.controller.ble.core.BleManager;
import com.obmevia.controller.utils.ByteUtils;
import com.obmevia.controller.utils.MoveITCountDownTimer;

public class CmdRetryProxy {
    private static final String TAG = CmdRetryProxy.class.getSimpleName();

    private final int CMD_MAX_RETRY_COUNT = 10;
    private final int CMD_RETRY_INTERVAL = 150;
    private MoveITCountDownTimer mMoveItCMDTimer;

    private byte[] mWaitRespCmd;
    private Class mEventClass;

    private int mRetryCount = 0;

    public CmdRetryProxy(byte[] waitRespCmd, Class eventClass) {
        this.mWaitRespCmd = waitRespCmd;
        this.mEventClass = eventClass;
        initCMDTimer();
    }

    private void initCMDTimer() {
        mMoveItCMDTimer = new MoveITCountDownTimer(Integer.MAX_VALUE, CMD_RETRY_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mWaitRespCmd != null) {
                    // Post-increment lets counts 0 through 9 pass, so the command is written at
                    // most 10 times and the log shows counts 1 to 10. Later ticks do nothing until
                    // cancel() stops the timer.
                    if (mRetryCount++ < CMD_MAX_RETRY_COUNT) {
                        Log.d(TAG, "mWaitRespCmd: " + ByteUtils.byte2String(mWaitRespCmd) + " mRetryCount:" + mRetryCount);
                        BleManager.getInstance().write(mWaitRespCmd);
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        };
    }

    public void cancel() {
        mMoveItCMDTimer.cancel();
    }

    public void start() {
        mMoveItCMDTimer.start();
    }
}
