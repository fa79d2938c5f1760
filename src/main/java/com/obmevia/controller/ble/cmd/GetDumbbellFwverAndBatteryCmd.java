/*
 * Builds the firmware-version-and-battery request and fills its last byte from ByteUtils.sum over
 * the array.
 */
package com.obmevia.controller.ble.cmd;

import com.obmevia.controller.utils.ByteUtils;

public class GetDumbbellFwverAndBatteryCmd {

    public static byte[] getByte(){
        byte[] cmd = new byte[] {
                (byte) 0xAA,
                0x06,
                0x03,
                0x7e, 0x7e,
                0x7e, 0x7e,
                0x00};
        // The sum is taken while index 7 still holds the 0x00 placeholder, so that byte is part of
        // the input.
        byte sum = ByteUtils.sum(cmd);
        cmd[7] = sum;
        return cmd;
    }

}
