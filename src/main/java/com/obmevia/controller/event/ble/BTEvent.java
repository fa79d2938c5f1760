/*
 * Carries one int operation, CLOSE (0) or OPEN (1), as an event payload.
 */
package com.obmevia.controller.event.ble;

public class BTEvent {
    public static final int CLOSE = 0;
    public static final int OPEN = 1;
    public int operate;

    public BTEvent(int operate) {
        this.operate = operate;
    }
}
