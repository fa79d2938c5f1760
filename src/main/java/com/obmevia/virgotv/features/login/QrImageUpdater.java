package com.obmevia.virgotv.features.login;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Runs on the UI thread through runOnUiThread and shows the decoded QR code in iv3.
 */
class QrImageUpdater implements Runnable {
    final WxScanLoginListener listener;
    final Bitmap bitmap;

    QrImageUpdater(WxScanLoginListener wxScanLoginListener, Bitmap bitmap) {
        this.listener = wxScanLoginListener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.listener.activity.iv3.setImageBitmap(this.bitmap);
        // Hides the loading overlay.
        this.listener.activity.lyLoading.setVisibility(View.GONE);
        // The refresh spinner stops only after the QR code is visible.
        this.listener.activity.stopRefreshAnim();
    }
}
