/*
 * Builds two fixed three-byte commands; each call returns a new array, so callers may modify it.
 */
package com.obmevia.controller.ble.cmd;

public class DumbbellHeartbeatCmd {

    public static byte[] getByte(){
        byte[] cmd = new byte[] {(byte) 0xAC, 0x00, (byte) 0xAC};
        return cmd;
    }

    public static byte[] getInitByte(){
        byte[] cmd = new byte[] {(byte) 0xAD, 0x00, (byte) 0xAD};
        return cmd;
    }

}
