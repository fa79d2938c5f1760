/*
 * Lists the states BleManager posts through BleStatusEvent, covering the GATT link and the phone's
 * adapter.
 */
package com.obmevia.controller.ble.core;

public enum BleStatus {

    DEVICENOTFOUNT, DISCONNECTING, DISCONNECTED, CONNECTING, CONNECTED, SERVICES_DISCOVERED,
    CONNECT_FAILED, STATE_OFF, STATE_ON;

}
