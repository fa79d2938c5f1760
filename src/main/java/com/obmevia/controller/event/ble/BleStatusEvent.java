/*
 * Wraps a single BleStatus value so it can travel as one event.
 */
package com.obmevia.controller.event.ble;

import com.obmevia.controller.ble.core.BleStatus;

public class BleStatusEvent {
    public BleStatus bleStatus;

    public BleStatusEvent(BleStatus bleStatus) {
        this.bleStatus = bleStatus;
    }
}
