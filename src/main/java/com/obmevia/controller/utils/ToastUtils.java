/*
 * Shows short toasts with the application context from any thread, so callers need neither an
 * activity nor the main thread.
 */
package com.obmevia.controller.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.obmevia.controller.BaseApplication;

public class ToastUtils {
    /**
     * Shows a short toast; callers off the main thread (e.g. SDK callbacks) get it posted there.
     */
    public static void show(final String text) {
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.app, text, Toast.LENGTH_SHORT).show();
            }
        };
        // A Toast must be built on a thread with a Looper; on the main thread it shows at once,
        // which keeps the order of calls.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }

    public static void show(int resId) {
        // The string is resolved here with the app's resources and then shown as text.
        show(BaseApplication.app.getString(resId));
    }
}
