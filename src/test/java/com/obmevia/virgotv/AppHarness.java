package com.obmevia.virgotv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obmevia.controller.http.HttpApi;

import java.util.concurrent.Callable;

import org.junit.After;

import stubs.server.BackendServer;

/**
 * What the tests of the app share: the backend stand-in the app is pointed at, waiting on the main
 * looper, and closing the phone server each Application opens on port 20010, so the next test's
 * Application can listen there.
 */
public abstract class AppHarness {
    private static BackendServer backend;

    @After
    public void closePhoneServer() {
        VirgoTVApplication.getInstance().getProtocolServer().onDestroy();
    }

    /** One backend for the test JVM's sandbox, set as both hosts before the app's first request. */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            backend = BackendServer.start();
            HttpApi.BASE_INNER_HOST = backend.url();
            HttpApi.BASE_HOST = backend.url();
        }
        return backend;
    }

    /** Runs the main looper until the condition holds, failing after 10 s. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in 10 s");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
