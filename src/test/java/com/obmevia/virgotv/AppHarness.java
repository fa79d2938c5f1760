/*
 * Base for the Robolectric app tests. backend() lazily starts one backend per JVM and points both
 * HTTP hosts of the app at it. waitFor() drives the main looper until a test's condition holds.
 * The @After method resets process-wide state between tests. JUnit 4 runs a subclass's @After
 * methods before this one, so screens the subclasses close are already destroyed when the bus and
 * the protocol server are reset here.
 */
package com.obmevia.virgotv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.obmevia.controller.ble.core.BleManager;
import com.obmevia.controller.http.HttpApi;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;

import stubs.server.BackendServer;

/**
 * What the tests of the app share: the backend stand-in the app is pointed at, waiting on the main
 * looper, and leaving nothing behind for the next test.
 */
public abstract class AppHarness {
    /**
     * Static, so every test class in the JVM shares one server; it is created on the first call of
     * backend().
     */
    private static BackendServer backend;

    /**
     * Lets replies still on their way from the backend land and runs what the test left queued, so
     * none of it reaches the next test; then closes the phone server the Application opened on port
     * 20010, so the next test's Application can listen there.
     */
    @After
    public void leaveNothingBehind() throws Exception {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        VirgoTVApplication.getInstance().getProtocolServer().onDestroy();
        // ButterKnife's click debouncing is re-enabled by a task posted to the clicked view, which
        // never runs if the view went away: the next test's clicks would all be dropped.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // Screens a test left open stay subscribed to the default bus: the next test gets a new one,
        // with the sandbox's one BleManager subscribed again.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // BleManager is registered only after the old instance is cleared. Registering first would
        // leave it on the discarded bus.
        EventBus.getDefault().register(BleManager.getInstance());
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
            // The condition is checked before the deadline, so a condition that already holds
            // returns without idling. Each miss idles the looper, then sleeps 10 ms, so at most
            // about 1000 polls fit in the 10 s.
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
