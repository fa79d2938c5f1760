/*
 * Resends a fixed heartbeat command over BLE on a repeating timer. On each tick the command is
 * written three times, 200 ms apart. The constructor builds the timer, and start and cancel only
 * drive that timer.
 */
package com.obmevia.controller.ble;

import com.obmevia.controller.ble.core.BleManager;
import com.obmevia.controller.utils.MoveITTimer;

/**
 * Description:
 * 心跳包发送重试（3次）
 */

public class DumbbellHeartbeatCmdRetryProxy {
    private static final String TAG = "DumbbellHeartbeatCmdRetryProxy";

    private byte[] mWaitRespCmd;
    private MoveITTimer mMoveITTimer;
    private int mRetryCount = 0;

    public DumbbellHeartbeatCmdRetryProxy(byte[] bytes) {
        // The array is kept by reference, so later caller changes to it reach the next writes.
        mWaitRespCmd = bytes;
        initCMDTimer();
    }

    private void initCMDTimer() {
        mMoveITTimer = new MoveITTimer(
                30 * 1000, -1, new MoveITTimer.TimerListener() {

            @Override
            public void onTick() {
                BleManager.getInstance().write(mWaitRespCmd);
                // The follow-up writes are chained on the timer's handler: the second runs 200 ms
                // after the first and the third 200 ms after the second, so all three finish
                // within about 400 ms.
                mMoveITTimer.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BleManager.getInstance().write(mWaitRespCmd);
                        mMoveITTimer.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BleManager.getInstance().write(mWaitRespCmd);
                            }
                        }, 200);
                    }
                }, 200);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void cancel() {
        mMoveITTimer.cancel();
    }

    public void start() {
        mMoveITTimer.start();
    }
}
