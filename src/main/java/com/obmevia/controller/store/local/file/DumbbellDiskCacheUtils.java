/*
 * Locates cached dumbbell course files on local disk. Every path sits under
 * DiskCacheUtils.getCacheRootDir plus .dumbbell/.resource, then a course folder, then optionally a
 * characteristics folder. Each folder is named from the server-given name by
 * NetworkSourceUtil.simpleNameInAbsoluteFileName with a "/" separator. The two presence checks
 * call the path lookups, which build on getDumbbellCourseCacheDir and the resource root. Lookups
 * create the resource root and the characteristics folder when absent, so even a presence check
 * can leave empty folders behind.
 */
package com.obmevia.controller.store.local.file;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obmevia.controller.utils.DiskCacheUtils;
import com.obmevia.controller.utils.NetworkSourceUtil;

import java.io.File;

public class DumbbellDiskCacheUtils {
    private static final String TAG = DumbbellDiskCacheUtils.class.getSimpleName();

    /**
     * 根据服务器给出的课程跟目录下的特征路径名查找特征文件是否存在
     * @param absoluteCourseRootDirNameInServer 服务器给出的课程根目录名
     * @param characteristicDirNameInServer 服务器给出的课程特征目录名
     */
    public static boolean dumbbellCourseCharacteristicsOnDisk(Context context, String absoluteCourseRootDirNameInServer, String characteristicDirNameInServer) {
        // The lookup gives null for blank input or a failed mkdirs, and "" when no json file is
        // found; the isEmpty test treats both as absent.
        String characteristicsFilePath = getDumbbellCourseCharacteristicsFilePath(context, absoluteCourseRootDirNameInServer, characteristicDirNameInServer);
        return !TextUtils.isEmpty(characteristicsFilePath) && new File(characteristicsFilePath).exists();
    }

    /**
     * 从课程根目录下查找视频是否存在
     * @param absoluteCourseRootDirNameInServer 服务器给出的课程根目录名
     */
    public static boolean dumbbellVideoOnDisk(Context context, String absoluteCourseRootDirNameInServer) {
        // The lookup gives null for a blank name, and "" when the course folder is missing or
        // holds no mp4.
        String videoPath = getDumbbellVideoPath(context, absoluteCourseRootDirNameInServer);
        return !TextUtils.isEmpty(videoPath) && new File(videoPath).exists();
    }

    /**
     * 获取哑铃课程在本地磁盘的缓存路径
     * @param absoluteCourseRootDirNameInServer 服务器给出的课程根目录名
     */
    public static String getDumbbellCourseCacheDir(Context context, String absoluteCourseRootDirNameInServer) {
        if (TextUtils.isEmpty(absoluteCourseRootDirNameInServer))
            return null;

        // For example, a resource root of /cache/.dumbbell/.resource and a simple name of c1 give
        // /cache/.dumbbell/.resource/c1; this call does not create the course folder itself.
        return String.format("%s/%s", getDumbbellResourceCacheRootDirName(context), NetworkSourceUtil.simpleNameInAbsoluteFileName(absoluteCourseRootDirNameInServer, "/"));
    }

    /**
     * 获取课程根目录下的特征目录路径，目录不存在时创建
     * @param absoluteCourseRootDirNameInServer 服务器给出的课程根目录名
     * @param characteristicDirNameInServer 服务器给出的课程特征目录名
     */
    public static String getDumbbellCourseCharacteristicsDirPath(Context context, String absoluteCourseRootDirNameInServer, String characteristicDirNameInServer) {
        if (TextUtils.isEmpty(absoluteCourseRootDirNameInServer) || TextUtils.isEmpty(characteristicDirNameInServer))
            return null;

        // The course part cannot be null here, because a blank root name was already rejected
        // above.
        String pathTemp = String.format("%s/%s", getDumbbellCourseCacheDir(context, absoluteCourseRootDirNameInServer), NetworkSourceUtil.simpleNameInAbsoluteFileName(characteristicDirNameInServer, "/"));
        File file = new File(pathTemp);
        if (!file.exists()) {
            // mkdirs also creates a missing course folder; null tells callers the folder could not
            // be made, which differs from the "" that a lookup returns for nothing found.
            if (!file.mkdirs()) {
                Log.e(TAG, String.format("mkdirs for %s failed!", pathTemp));
                return null;
            }
        }

        return pathTemp;
    }

    /**
     * 查找课程特征目录下的 json 特征文件路径，未找到时返回空串
     * @param absoluteCourseRootDirNameInServer 服务器给出的课程根目录名
     * @param characteristicDirNameInServer 服务器给出的课程特征目录名
     */
    public static String getDumbbellCourseCharacteristicsFilePath(Context context, String absoluteCourseRootDirNameInServer, String characteristicDirNameInServer) {
        if (TextUtils.isEmpty(absoluteCourseRootDirNameInServer) || TextUtils.isEmpty(characteristicDirNameInServer))
            return null;

        // This builds the same folder as getDumbbellCourseCharacteristicsDirPath, so looking up
        // the file also creates the folder when it is absent.
        String pathTemp = String.format("%s/%s", getDumbbellCourseCacheDir(context, absoluteCourseRootDirNameInServer), NetworkSourceUtil.simpleNameInAbsoluteFileName(characteristicDirNameInServer, "/"));
        File file = new File(pathTemp);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e(TAG, String.format("mkdirs for %s failed!", pathTemp));
                return null;
            }
        }

        // The first name ending in .json wins; File.listFiles gives no ordering guarantee, so with
        // several json files the pick is unspecified.
        File[] files = file.listFiles();
        for (File child : files) {
            if (child.getName().endsWith(".json")) {
                return String.format("%s/%s", pathTemp, child.getName());
            }
        }

        // "" means the folder exists but holds no json, kept apart from the null returned for bad
        // input.
        return "";
    }

    public static String getDumbbellResourceCacheRootDirName(Context context) {
        // The mkdirs result is ignored, so the path is returned even when the folder could not be
        // created.
        String path = DiskCacheUtils.getCacheRootDir(context) + File.separator + ".dumbbell" + File.separator + ".resource";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }

        return path;
    }

    public static String getDumbbellVideoPath(Context context, String absoluteCourseRootDirNameInServer) {
        if (TextUtils.isEmpty(absoluteCourseRootDirNameInServer))
            return null;

        String pathTemp = getDumbbellCourseCacheDir(context, absoluteCourseRootDirNameInServer);
        // Unlike the characteristics lookup, this never creates the course folder; a missing
        // folder gives "".
        File file = new File(pathTemp);
        if (!file.exists()) {
            return "";
        }

        File[] files = file.listFiles();
        // The first .mp4 in listing order is returned, and other mp4 files are ignored.
        for (File child : files) {
            if (child.getName().endsWith(".mp4")) {
                return String.format("%s/%s", pathTemp, child.getName());
            }
        }

        return "";
    }

}
