/*
 * Draws and reads QR codes with ZXing. createQRCode renders text into a 400-pixel square bitmap,
 * createQRCodeWithLogo stamps an image into its centre, and getUuidFromQrCode decodes such a
 * bitmap back to text and cuts out the part after "uuid=". Failures in encoding or decoding are
 * printed and turned into null.
 */
package com.obmevia.controller.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

public class QrCodeUtils {
    private static final int QR_SIZE = 400;

    /**
     * A black-on-white QR code of content, or null if content can't be encoded.
     */
    public static Bitmap createQRCode(String content) {
        try {
            // The writer scales the code to fill the requested size with a white margin, and the
            // UTF-8 hint lets non-ASCII text be encoded.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    // Pixels are row-major, so pixel (x, y) sits at y * 400 + x: opaque black for
                    // a set module and opaque white otherwise.
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A copy of qrCode with logo drawn in its middle at a fifth of its width.
     */
    public static Bitmap createQRCodeWithLogo(Bitmap qrCode, Bitmap logo) {
        // A mutable copy is needed because a Canvas can only draw into a mutable bitmap; qrCode
        // itself stays unchanged.
        Bitmap result = qrCode.copy(Bitmap.Config.ARGB_8888, true);
        int size = result.getWidth() / 5;
        // For a 400-pixel code the logo takes 80 pixels and is drawn in the square from 160 to 240
        // on both axes.
        int left = (result.getWidth() - size) / 2, top = (result.getHeight() - size) / 2;
        // A null source rectangle scales the whole logo into that square.
        new Canvas(result).drawBitmap(logo, null, new Rect(left, top, left + size, top + size), null);
        return result;
    }

    /**
     * Decodes the QR code in bitmap and returns the text after "uuid=" (the whole text if it has
     * none), or null if no QR code is found.
     */
    public static String getUuidFromQrCode(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // A stride of width packs the rows back to back, as RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // The bitmap is a rendered code, not a photo: read as a pure code, the finder patterns
            // are not searched for, a search that misses on some contents.
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
            int index = text.indexOf("uuid=");
            // Only the first "uuid=" counts, and everything after it is kept: "a?uuid=x1&b=2"
            // gives "x1&b=2".
            return index < 0 ? text : text.substring(index + "uuid=".length());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
