/*
 * Requests the dumbbell's firmware version and battery data, resending the command until a
 * DumbbellFwverAndBatteryDataEvent is posted on EventBus.
 */
package com.obmevia.controller.ble.api;

import com.obmevia.controller.ble.cmd.GetDumbbellFwverAndBatteryCmd;
import com.obmevia.controller.ble.core.BleManager;
import com.obmevia.controller.event.ble.DumbbellFwverAndBatteryDataEvent;

public class DumbbellApi {

    public static void getFwverAndBatteryInfo(){
        BleManager.getInstance().writeWaitRespCMD(GetDumbbellFwverAndBatteryCmd.getByte(), DumbbellFwverAndBatteryDataEvent.class);
    }
}
