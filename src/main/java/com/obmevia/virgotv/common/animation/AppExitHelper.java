/*
 * Every activity tracked by ActivitiesManager is finished first, and only then is this process
 * killed by its own pid.
 */
package com.obmevia.virgotv.common.animation;

import com.obmevia.controller.ActivitiesManager;

/**
 * Leaves the app: finishes every open activity, then ends the process.
 */
public class AppExitHelper {

    public static void exit() {
        ActivitiesManager.getAppManager().finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
