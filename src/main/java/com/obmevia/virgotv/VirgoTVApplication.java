/*
 * Sets up the app at process start. After BaseApplication's own onCreate, it installs the crash
 * handler, starts the protocol server and registers lifecycle callbacks. Those callbacks list
 * every created activity in ActivitiesManager and count the started ones. Other code reaches the
 * shared single-thread executor, the server and the background state through getInstance().
 * recordTvLog reports device details to the server through the logged-in account's HttpManager.
 */
package com.obmevia.virgotv;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.obmevia.controller.ActivitiesManager;
import com.obmevia.controller.BaseApplication;
import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.cw.http.XQProtocolServer;
import com.obmevia.controller.http.api.token.ITokenService;
import com.obmevia.controller.http.manager.HttpManager;
import com.obmevia.virgotv.common.animation.CrashHandler;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's Application. On top of BaseApplication's setup it installs the crash handler, starts the
 * phone server (port 20010) and keeps the open activities in ActivitiesManager.
 */
public class VirgoTVApplication extends BaseApplication {

    /**
     * One worker, so grading tasks run in the order they are submitted.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Created once in onCreate and kept for the life of the process; getProtocolServer returns
     * null before that.
     */
    private XQProtocolServer protocolServer;
    /**
     * Activities between onStart and onStop; none means the app is in the background.
     */
    private int startedActivities;

    public static VirgoTVApplication getInstance() {
        // app is BaseApplication's static field; the cast holds because this class is the running
        // Application.
        return (VirgoTVApplication) app;
    }

    @Override
    public void onCreate() {
        // Runs first, so the base setup is done before anything here relies on it.
        super.onCreate();
        // Installed before the server starts, so failures from that point on reach it.
        CrashHandler.getInstance().init(this);
        protocolServer = new XQProtocolServer();
        protocolServer.startListen();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivitiesManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Lifecycle callbacks run on the main thread, so the counter needs no locking.
                // When one activity opens another, the new onStart comes before the old onStop, so
                // the count does not reach 0 during the switch.
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only a finished one leaves the list: one destroyed for a configuration change
                // shares its token with its successor, which finish() would end too.
                if (activity.isFinishing()) {
                    ActivitiesManager.getAppManager().finishActivity(activity);
                }
            }
        });
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public XQProtocolServer getProtocolServer() {
        return protocolServer;
    }

    /**
     * True before any activity starts and after the last one stops.
     */
    public boolean isInBackground() {
        return startedActivities <= 0;
    }

    /**
     * Sends a TV log entry of the given type (2: the user confirmed leaving the app) to the server.
     */
    public void recordTvLog(int type) {
        // The request goes through the HttpManager of the account that AccountManager reports as
        // logged in.
        HttpManager httpManager = AccountManager.getInstance().getLoginAccount().getHttpManager();
        // Sends ANDROID_ID as the device id, together with the local IPv4 address, the app
        // version, the Android release and the type.
        httpManager.call(httpManager.get(ITokenService.class).recordTVLog(
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID), getLocalIp(),
                appVersion, Build.VERSION.RELEASE, type), null);
    }

    /**
     * The first IPv4 address of this device that is not a loopback one, or "" if there is none.
     */
    private static String getLocalIp() {
        try {
            // Interfaces and addresses are visited in the order the system lists them, so on a
            // device with both Wi-Fi and Ethernet the first one listed wins.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 addresses are skipped even when no IPv4 address exists, which then
                    // gives "".
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Catches a SocketException, and also the NullPointerException that Collections.list
            // raises when there is no interface enumeration; both give "".
            e.printStackTrace();
        }
        return "";
    }
}
