/*
 * Byte-array helpers for building and logging frames: joining, slicing, hex text and a one-byte
 * sum.
 */
package com.obmevia.controller.utils;

import java.util.Arrays;

public class ByteUtils {
    /**
     * Joins two arrays, first then second.
     */
    public static byte[] assembleBytes(byte[] first, byte[] second) {
        // copyOf keeps first in front and adds second.length zero bytes at the end, which
        // arraycopy then overwrites.
        byte[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * Hex bytes separated by spaces, e.g. "AA 06 03"; "" for null.
     */
    public static String byte2String(byte[] data) {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                // b & 0xff turns a negative byte into 0..255, so -86 prints as AA and not as a
                // sign-extended value; the trailing space is trimmed at the end.
                sb.append(String.format("%02X ", b & 0xff));
            }
        }
        return sb.toString().trim();
    }

    /**
     * count bytes of src from begin.
     */
    public static byte[] subBytes(byte[] src, int begin, int count) {
        // Throws if begin is past the end or count is negative; a range that runs past the end is
        // padded with zeros.
        return Arrays.copyOfRange(src, begin, begin + count);
    }

    /**
     * Sum of all bytes, wrapped to one byte (the frame checksum).
     */
    public static byte sum(byte[] data) {
        byte sum = 0;
        for (byte b : data) {
            // The byte addition wraps: for AA 06 03 the sum is 170 + 6 + 3 = 179, which is B3 (-77
            // as a signed byte).
            sum += b;
        }
        return sum;
    }
}
