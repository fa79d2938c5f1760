/*
 * Decodes a firmware and battery frame. The battery level is byte 11, read unsigned, and the
 * version string joins bytes 10, 8 and 9 with dots. The frame needs at least 12 bytes, and rawData
 * keeps the same array that was passed in.
 */
package com.obmevia.controller.ble.data;

import com.obmevia.controller.utils.ByteUtils;

public class DumbbellFwverAndBatteryData {
    public static final int dataType = 0x03;
    public int dumbellBattery;
    public byte[] rawData;
    public String dumbbellFirmwareVer;
    public DumbbellFwverAndBatteryData(byte[] data){
        rawData = data;
        dumbellBattery = data[11] & 0xff;
        // The order is deliberate: bytes 8 = 2, 9 = 3 and 10 = 1 produce "1.2.3".
        dumbbellFirmwareVer = String.format("%d.%d.%d",(data[10]&0xff),(data[8]&0xff),(data[9]&0xff));
    }
    @Override
    public String toString(){
        return String.format("rawData [%s]  firmware Version : %s, Battery:%d", ByteUtils.byte2String(rawData), dumbbellFirmwareVer, dumbellBattery);
    }
}
