/*
 * Runs once the WeChat QR bitmap is ready: it shows the bitmap, hides the loading layout, stops
 * the spinner and starts the login timer, which also sends the first poll.
 */
package com.obmevia.virgotv.features.login;

import android.graphics.Bitmap;
import android.view.View;

class QrcodeReadyTask implements Runnable {
    final WechatLoginListener callback;
    final Bitmap qrBitmap;

    QrcodeReadyTask(WechatLoginListener callback, Bitmap qrBitmap) {
        this.callback = callback;
        this.qrBitmap = qrBitmap;
    }

    @Override
    public void run() {
        this.callback.activity.iv3.setImageBitmap(this.qrBitmap);
        this.callback.activity.lyLoading.setVisibility(View.GONE);
        this.callback.activity.stopRefreshAnim();
        this.callback.activity.startLoginTimer();
    }
}
