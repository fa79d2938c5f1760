/*
 * Base application that stores itself as a static instance and, in the main process only, reads
 * the channel and version info and initializes the BLE manager. A Handler bound to the thread
 * running onCreate is created last and exposed through getHandler. The class is abstract, so the
 * app must supply a concrete subclass.
 */
package com.obmevia.controller;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.support.multidex.MultiDex;

import com.obmevia.controller.ble.core.BleManager;

import java.util.List;

public abstract class BaseApplication extends MultiDexApplication {

    private Handler mHandler;
    /**
     * Marked volatile so other threads see the reference set in onCreate; it is null until
     * onCreate runs.
     */
    public static volatile BaseApplication app;

    /**
     * These stay empty in non-main processes because initAppInfo runs only in the main process.
     */
    public String appChannel = "";
    public String appVersion = "";

    public static BaseApplication getInstance() {
        return app;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // 初始化MultiDex
        MultiDex.install(this);
    }

    public Handler getHandler() {
        return mHandler;
    }

    /**
     * 初始化APP信息
     */
    public void initAppInfo() {
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (ai != null) {
                // The channel is read from the manifest meta-data, and a missing key yields null.
                appChannel = ai.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (packageInfo != null) {
                appVersion = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断当前的Application实例是否位于主进程
     * 不是的话，那么说明我们的这个Application会被多次实例化
     */
    public boolean isMainProcess() {
        // Finds this process by pid in the running-process list and returns true only when its
        // name equals the package name, which is the default name of the main process.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.pid == pid && mainProcessName.equals(appProcess.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否为skyworth渠道
     */
    public boolean isSkyworth() {
        // Exact, case-sensitive match against a fixed channel name; the literal is the receiver,
        // so a null appChannel simply gives false.
        return "skyworth".equals(appChannel);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // The Application is created again in every extra process, so one-time setup is limited to
        // the main process.
        if (isMainProcess()) {
            initAppInfo();
            initBleManager();
        }
        // Created last, so getHandler returns null until onCreate has finished.
        mHandler = new Handler();
    }
    
    private void initBleManager() {
		// BLE APIs need API level 18, and on older devices BleManager is never initialized.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
			BleManager.initializeInstance(this);
		}
	}

}
