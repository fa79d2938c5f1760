/*
 * Stand-in for the WeChat QR sign-in SDK's diffdev part (the served SDK's own one calls WeChat's
 * servers, which can't be had here). auth() makes a QR code for a fresh uuid and hands it to the
 * listener as a PNG, then, as if the QR were scanned at once, finishes with the code
 * "wx-stand-in-user:<uuid>" (the signed-in account before the colon, the QR's uuid after it),
 * which the backend stand-in accepts. Both callbacks come on a background thread, as the SDK's do.
 */
package com.tencent.mm.opensdk.diffdev;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

public class DiffDevOAuthFactory {
    public static IDiffDevOAuth getDiffDevOAuth() {
        return new StandInOAuth();
    }

    private static class StandInOAuth implements IDiffDevOAuth {
        private volatile OAuthListener listener;
        private volatile Thread worker;

        /**
         * appId, scope, noncestr, timestamp and signature are never read here, so auth goes ahead
         * whatever they hold, while the SDK sends them to WeChat's servers to get its QR code.
         */
        @Override
        public boolean auth(String appId, String scope, String noncestr, String timestamp, String signature,
                            OAuthListener authListener) {
            listener = authListener;
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    String uuid = UUID.randomUUID().toString();
                    OAuthListener l = listener;
                    if (l != null) {
                        l.onAuthGotQrcode(null, qrPng("confirm?uuid=" + uuid));
                    }
                    l = listener;
                    if (l != null && !Thread.currentThread().isInterrupted()) {
                        l.onQrcodeScanned();
                        l.onAuthFinish(OAuthErrCode.WechatAuth_Err_OK, "wx-stand-in-user:" + uuid);
                    }
                }
            });
            worker.start();
            return true;
        }

        @Override
        public boolean stopAuth() {
            if (worker != null) {
                worker.interrupt();
            }
            return true;
        }

        @Override
        public void removeAllListeners() {
            listener = null;
        }

        private static byte[] qrPng(String text) {
            try {
                BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
                Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
                for (int y = 0; y < matrix.getHeight(); y++) {
                    for (int x = 0; x < matrix.getWidth(); x++) {
                        bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                return out.toByteArray();
            } catch (WriterException e) {
                return null;
            }
        }
    }
}
