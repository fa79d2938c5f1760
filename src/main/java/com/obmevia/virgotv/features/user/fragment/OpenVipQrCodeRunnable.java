/*
 * Applies a generated QR bitmap to the VIP fragment on the UI thread. It stops the loading
 * animation, shows the image, hides the progress bar, and only then restarts the fragment's
 * refresh cycle.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.graphics.Bitmap;
import android.view.View;

class OpenVipQrCodeRunnable implements Runnable {
    final OpenVipWxSubscriber subscriber;
    final Bitmap bitmap;

    OpenVipQrCodeRunnable(OpenVipWxSubscriber subscriber, Bitmap bitmap) {
        this.subscriber = subscriber;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.subscriber.fragment.stopLoadingAnimation();
        this.subscriber.fragment.mQrCodeIv.setImageBitmap(this.bitmap);
        this.subscriber.fragment.mLoadingPb.setVisibility(View.GONE);
        this.subscriber.fragment.restartRefreshCycle();
    }
}
