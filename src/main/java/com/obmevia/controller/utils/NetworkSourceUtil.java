/*
 * Turns download URLs into local file names: either the last path part, or an MD5 digest of the
 * whole URL.
 */
package com.obmevia.controller.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class NetworkSourceUtil {
    /**
     * The part after the last separator, e.g. "http://h/a/course1.zip" with "/" gives
     * "course1.zip".
     */
    public static String simpleNameInAbsoluteFileName(String absoluteFileName, String separator) {
        // With a one-character separator that is absent, lastIndexOf gives -1 and the whole string
        // is returned.
        return absoluteFileName.substring(absoluteFileName.lastIndexOf(separator) + separator.length());
    }

    /**
     * The local file name for a download URL: the MD5 of the URL in hex, so each URL has its own
     * file.
     */
    public static String url2FileName(String url) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as unsigned, and %032x keeps leading zeros, so the name is
            // always 32 hex characters.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
