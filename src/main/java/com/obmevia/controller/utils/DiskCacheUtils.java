/*
 * Builds every cache path from one root so that all callers agree on where files live; nothing
 * here creates directories.
 */
package com.obmevia.controller.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Disk layout: <root>/.cache holds what "clear cache" deletes (.video, .zip and the dumbbell
 * courses); sounds and crash logs sit beside it under <root>.
 */
public class DiskCacheUtils {
    /**
     * The asset zip of the sounds is this name + ".zip".
     */
    public static String getAudioCacheDirName() {
        // The same name, prefixed with a dot, is the sound directory <root>/.audio.
        return "audio";
    }

    /**
     * Where the sounds of the current language are unpacked.
     */
    public static String getAudioCachePathWithLanguage(Context context) {
        // With root /r and English this gives /r/.audio/en, which lies outside .cache.
        return getRootDir(context) + File.separator + "." + getAudioCacheDirName() + File.separator
                + Locale.getDefault().getLanguage();
    }

    public static String getCacheRootDir(Context context) {
        return getRootDir(context) + File.separator + ".cache";
    }

    /**
     * The external cache directory, or the internal one when there is no external storage.
     */
    public static String getRootDir(Context context) {
        File dir = context.getExternalCacheDir();
        // The external directory is null when external storage is missing or not mounted, hence
        // the fallback.
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }

    /**
     * The file DownloadController writes for url.
     */
    public static String getUrlCachePath(Context context, String url) {
        // The name is the 32-character MD5 hex of url, so the same URL always maps to the same
        // file.
        return getVideoCacheRootDir(context) + File.separator + NetworkSourceUtil.url2FileName(url);
    }

    public static String getVideoCacheRootDir(Context context) {
        return getCacheRootDir(context) + File.separator + ".video";
    }

    public static String getZipCacheRootDir(Context context) {
        return getCacheRootDir(context) + File.separator + ".zip";
    }

    public static boolean urlCachedOnDisk(Context context, String url) {
        // True as soon as the file exists, whatever its length.
        return new File(getUrlCachePath(context, url)).exists();
    }
}
