/*
 * Reports an outcome as a boolean flag set at construction.
 */
package com.obmevia.controller.event.pay;

public class OpenVipEvent {
    public boolean isSuccess;

    public OpenVipEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
