/*
 * Wraps one DumbbellFwverAndBatteryData object as an event payload. The field is assigned in the
 * constructor and is public, so receivers read it directly.
 */
package com.obmevia.controller.event.ble;

import com.obmevia.controller.ble.data.DumbbellFwverAndBatteryData;

public class DumbbellFwverAndBatteryDataEvent {
    public DumbbellFwverAndBatteryData dumbbellFwverAndBatteryData;

    public DumbbellFwverAndBatteryDataEvent(DumbbellFwverAndBatteryData dumbbellFwverAndBatteryData) {
        this.dumbbellFwverAndBatteryData = dumbbellFwverAndBatteryData;
    }
}
