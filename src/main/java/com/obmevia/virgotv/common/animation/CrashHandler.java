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
import java.util.Iterator;
import java.util.Map;

/**
 * Process-wide handler: logs a crash report, saves it under crashDir, then exits the app.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Built when the class loads, and the constructor calls VirgoTVApplication.getInstance(), so
     * that instance must already exist.
     */
    private static CrashHandler INSTANCE = new CrashHandler();
    private Context context;
    private Map deviceInfo;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private String crashDir;
    private DateFormat dateFormat;

    private CrashHandler() {
        deviceInfo = new HashMap();
        crashDir = null;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        // Ends with a separator because saveCrashLog appends the file name directly.
        crashDir = DiskCacheUtils.getRootDir(VirgoTVApplication.getInstance()) + File.separator + ".crash/";
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before any crash, as handleException reads context; the previous default handler is
     * kept for delegation.
     */
    public void init(Context context1) {
        context = context1;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // handleException returns false only for a null throwable; every other crash takes the
        // exit path.
        if (!handleException(throwable) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            try {
                // An interrupt only cuts short the three-second wait before exiting.
                Thread.sleep(3000L);
            } catch (InterruptedException ie) {}
            MobclickAgent.onKillProcess(context);
            AppExitHelper.exit();
        }
    }

    // Collects the app version and the Build fields into deviceInfo
    public void collectDeviceInfo(Context context1) {
        PackageManager packageManager;
        PackageInfo packageInfo;
        try {
            packageManager = context1.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context1.getPackageName(), 1);
            if (packageInfo != null)  {
                String versionName;
                String versionCode;
                // A missing versionName is stored as the text "null".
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
                // A field whose value is null throws here; the catch skips only that field.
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
        // A new looper thread starts for every handled crash and never stops on its own.
        new LooperThread(CrashHandler.this).start();
        collectDeviceInfo(context);
        String s = buildReport(throwable);
        Log.e(TAG, s);
        saveCrashLog(s);
        if (ReportPolicy.canReport(context)) {
            MobclickAgent.reportError(context, s);
        }
        return true;
    }

    private String buildReport(Throwable throwable) {
        StringBuffer sb = new StringBuffer();
        String s;
        String s1;
        // The update clause appends "key=value\n" after each body run; HashMap order is
        // unspecified and entries must be Strings.
        for (Iterator iterator = deviceInfo.entrySet().iterator(); iterator.hasNext(); sb.append((new StringBuilder()).append(s).append("=").append(s1).append("\n").toString())) {
            java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
            s = (String)entry.getKey();
            s1 = (String)entry.getValue();
        }

        StringWriter stringwriter = new StringWriter();
        PrintWriter printwriter = new PrintWriter(stringwriter);
        throwable.printStackTrace(printwriter);
        for (Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause()) {
            cause.printStackTrace(printwriter);
        }
        printwriter.close();
        String s2 = stringwriter.toString();
        sb.append(s2);
        return sb.toString();
    }

    private String saveCrashLog(String s) {
        try {
            long l = System.currentTimeMillis();
            // Name is crash-yyyy-MM-dd-HH-mm-ss-<millis>.log; the millis tell apart reports from
            // the same second.
            String s1 = (new StringBuilder()).append("crash-").append(dateFormat.format(new Date())).append("-").append(l).append(".log").toString();
            if (crashDir != null) {
                File file = new File(crashDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                try (FileOutputStream fileoutputstream = new FileOutputStream((new StringBuilder()).append(crashDir).append(s1).toString())) {
                    fileoutputstream.write(s.getBytes());
                }
            }
            // Returns the file name, not the path; null if anything threw.
            return s1;
        } catch (Exception exception) {
            Log.e(TAG, "an error occured while writing file...", exception);
        }
        return null;
    }

    public static final String TAG = "c";
}
