/*
 * Runnable that asks the shared BleManager to scan for and connect to the grip whose MAC address
 * is stored in the given account's grip model.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import com.obmevia.controller.account.Account;
import com.obmevia.controller.ble.core.BleManager;

class ScanConnectTask implements Runnable {
    final GripBtConnectView view;
    final Account account;

    ScanConnectTask(GripBtConnectView view, Account account) {
        this.view = view;
        this.account = account;
    }

    @Override
    public void run() {
        BleManager.getInstance().scanConnect(this.account.getGripModel().getMac());
    }
}
