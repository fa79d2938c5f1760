/*
 * Holds a table that turns each BleStatus constant into a fixed case number from 1 to 8, indexed
 * by the constant's ordinal. For example, caseNumbers[BleStatus.CONNECTING.ordinal()] gives 2.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import com.obmevia.controller.ble.core.BleStatus;

class BleStatusSwitchMap {
    /**
     * Sized to the enum's constant count. Any slot not set below stays 0.
     */
    static final int[] caseNumbers = new int[BleStatus.values().length];

    static {
        // Each store sits in its own try, so a constant missing from the enum at run time throws
        // NoSuchFieldError only for that entry, and the remaining entries are still filled.
        try {
            caseNumbers[BleStatus.DISCONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseNumbers[BleStatus.CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseNumbers[BleStatus.CONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            caseNumbers[BleStatus.SERVICES_DISCOVERED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            caseNumbers[BleStatus.DEVICENOTFOUNT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            caseNumbers[BleStatus.CONNECT_FAILED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            caseNumbers[BleStatus.STATE_OFF.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            caseNumbers[BleStatus.STATE_ON.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }

    BleStatusSwitchMap() {
    }
}
