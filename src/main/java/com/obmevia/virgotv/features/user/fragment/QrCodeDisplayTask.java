/*
 * Runs on the UI thread once the QR bitmap is ready. It stops the rotation, shows the bitmap,
 * hides the loading bar, and then starts polling, so polling begins only after the code is
 * displayed.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.graphics.Bitmap;
import android.view.View;

class QrCodeDisplayTask implements Runnable {
  final PayDataSubscriber outer;

  final Bitmap bitmap;

  QrCodeDisplayTask(PayDataSubscriber outer, Bitmap bitmap) {
    this.outer = outer;
    this.bitmap = bitmap;
  }

  @Override
  public void run() {
    outer.fragment.stopRotation();
    outer.fragment.mQrCodeIv.setImageBitmap(bitmap);
    outer.fragment.mLoadingPb.setVisibility(View.GONE);
    outer. fragment.startPolling();
  }
}
