/*
 * Catches uncaught exceptions for the whole app and writes a text report of the app version, Build
 * fields and stack traces into a .crash folder under the disk cache root. The report is sent to
 * analytics when the policy allows, and then the process ends. The single instance is created when
 * the class loads. init must run first, because it installs the handler and stores the Context
 * used for package info, the report policy and analytics. uncaughtException calls handleException,
 * which runs collectDeviceInfo, buildReport and saveCrashLog in that order.
 */
package com.obmevia.virgotv.common.animation;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.obmevia.controller.utils.DiskCacheUtils;
import com.obmevia.virgotv.VirgoTVApplication;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler INSTANCE = new CrashHandler();
    private Context context;
    private Map<String, String> deviceInfo;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private String crashDir;
    private DateFormat dateFormat;

    private CrashHandler() {
        deviceInfo = new HashMap<>();
        crashDir = null;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        // This runs during class loading through INSTANCE, so VirgoTVApplication.getInstance() is
        // called the first time CrashHandler is touched. The path ends in a slash because
        // saveCrashLog appends the file name directly.
        crashDir = DiskCacheUtils.getRootDir(VirgoTVApplication.getInstance()) + File.separator + ".crash/";
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous default handler is kept so that a crash this class declines can be passed
        // on to it.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // handleException returns false only for a null throwable, so the earlier handler is
        // reached only in that case. Every non-null crash takes the else path: a 3 s pause, a kill
        // notice to analytics, then AppExitHelper.exit.
        if (!handleException(throwable) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException ie) {}
            MobclickAgent.onKillProcess(context);
            AppExitHelper.exit();
        }
    }

    // Collects the app version and the Build fields into deviceInfo
    public void collectDeviceInfo(Context context) {
        PackageManager packageManager;
        PackageInfo packageInfo;
        try {
            packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null)  {
                String versionName;
                String versionCode;
                // A missing versionName is stored as the text "null", so the key is still present
                // in the report.
                versionName = packageInfo.versionName != null? packageInfo.versionName : "null";
                versionCode = "" + packageInfo.versionCode;
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException exception) {
            Log.e(TAG, "an error occured when collect package info", exception);
        }
        Field[] fields = Build.class.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            try {
                fields[i].setAccessible(true);
                // Fields are read as statics through get(null). A field whose value is null makes
                // toString throw; the catch logs it and skips only that field. Later calls
                // overwrite earlier values under the same keys.
                deviceInfo.put(fields[i].getName(), fields[i].get(null).toString());
                Log.d(TAG, fields[i].getName() + " : " + fields[i].get(null));
            } catch (Exception e) {
                Log.e(TAG, "an error occured when collect crash info", e);
            }
        }
    }

    private boolean handleException(Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        new LooperThread(this).start();
        collectDeviceInfo(context);
        String report = buildReport(throwable);
        Log.e(TAG, report);
        saveCrashLog(report);
        // The report file is written either way; only the upload to analytics depends on
        // ReportPolicy.
        if (ReportPolicy.canReport(context)) {
            MobclickAgent.reportError(context, report);
        }
        return true;
    }

    private String buildReport(Throwable throwable) {
        StringBuffer sb = new StringBuffer();
        // Appends "key=value\n" for each entry; HashMap order is unspecified.
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("\n");
        }

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        // printStackTrace already writes the "Caused by" chain. This loop then prints each cause's
        // full trace again after it.
        for (Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause()) {
            cause.printStackTrace(printWriter);
        }
        printWriter.close();
        sb.append(stringWriter.toString());
        return sb.toString();
    }

    private String saveCrashLog(String report) {
        try {
            long timestamp = System.currentTimeMillis();
            // The name is "crash-", the local time as yyyy-MM-dd-HH-mm-ss, a dash, the epoch
            // milliseconds and ".log". The millisecond part keeps two crashes within the same
            // second in separate files.
            String fileName = "crash-" + dateFormat.format(new Date()) + "-" + timestamp + ".log";
            if (crashDir != null) {
                File file = new File(crashDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                try (FileOutputStream outputStream = new FileOutputStream(crashDir + fileName)) {
                    outputStream.write(report.getBytes());
                }
            }
            // Returns the name even when crashDir is null and nothing was written. It returns null
            // only when creating or writing the file throws.
            return fileName;
        } catch (Exception exception) {
            Log.e(TAG, "an error occured while writing file...", exception);
        }
        return null;
    }

    public static final String TAG = "c";
}
