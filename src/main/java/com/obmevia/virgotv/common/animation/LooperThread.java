/*
 * A thread that prepares a Looper and loops on it until quit; CrashHandler starts one while
 * handling a crash.
 */
package com.obmevia.virgotv.common.animation;

import android.os.Looper;

class LooperThread extends Thread {

    final CrashHandler crashHandler;

    LooperThread(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Looper.loop();
    }

}
