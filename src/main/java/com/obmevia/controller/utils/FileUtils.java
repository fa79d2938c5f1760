/*
 * File helpers for the cache: recursive delete and size, reading a file as text, and unpacking zip
 * archives from a path or from the app's assets. Both unpack entry points share unZip, which
 * writes each entry below the output directory and closes the stream it was given.
 */
package com.obmevia.controller.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {
    /**
     * Deletes file, or a directory with everything in it.
     */
    public static void deleteDir(File file) {
        // listFiles is null for a plain file or a missing path, so the recursion stops there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        // This runs after the children are gone, because File.delete fails on a non-empty
        // directory; failures are not reported.
        file.delete();
    }

    /**
     * Size in bytes of a file, or of everything in a directory; 0 if it doesn't exist.
     */
    public static long getFolderOrFileSize(String path) {
        return getSize(new File(path));
    }

    private static long getSize(File file) {
        // Null means the path is not a directory, so the file's length is used, and File.length
        // gives 0 for a missing path.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            // Adds up the whole tree: a directory with files of 100 and 250 bytes and an empty
            // subdirectory gives 350.
            size += getSize(child);
        }
        return size;
    }

    /**
     * The whole file as UTF-8 text.
     */
    public static String readFile(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            // Decoding only after the whole copy keeps multibyte UTF-8 characters intact across
            // buffer boundaries.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Unpacks the zip file zipFileString into the directory outPathString.
     */
    public static void UnZipFolder(String zipFileString, String outPathString) throws IOException {
        // The FileInputStream is closed by unZip together with the ZipInputStream that wraps it.
        unZip(new FileInputStream(zipFileString), outPathString);
    }

    /**
     * Unpacks the asset zip assetName into destPath. language is not needed here: the zip holds the
     * sounds at its top level and destPath already names the language.
     */
    public static void unZipFileInAssets(Context context, String assetName, String destPath, String language) throws IOException {
        unZip(context.getAssets().open(assetName), destPath);
    }

    private static void unZip(InputStream in, String outPath) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        try {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // Entry names are relative paths such as sounds/a.mp3, and each one is resolved
                // below outPath.
                File file = new File(outPath, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    // An archive may list files without their directory entries, so the parent is
                    // created for each file.
                    file.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        // ZipInputStream.read returns -1 at the end of the current entry, so copy
                        // writes just this entry.
                        copy(zip, out);
                    } finally {
                        out.close();
                    }
                }
            }
        } finally {
            zip.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Reads in 8 KB chunks until the end of the stream; neither stream is closed here.
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }
}
