/*
 * Main-thread handler for LoginActivity. Message 1 shows the QR-code layout and message 3 runs one
 * login poll; all messages then reach the base Handler.
 */
package com.obmevia.virgotv.features.login;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.showQrCodeLayout();
                break;
            case 3:
                this.activity.pollLoginResult();
        }

        super.handleMessage(msg);
    }
}
