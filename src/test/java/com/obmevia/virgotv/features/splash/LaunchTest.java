/*
 * Starts the app as the launcher does and follows it from the splash screen to a filled main
 * screen. First it checks what the Application set up: the crash handler as default
 * uncaught-exception handler, a handler on the main looper and a BLE manager. The splash gets 2.5
 * s of main-looper time and must start MainActivity and finish; MainActivity is then built from
 * that same intent and the test waits until the lesson grid has items and the protocol server
 * exists. show() lays the screen out at 960x540 to match the configured qualifiers, prints its
 * visible texts and draws it into a PNG, which the NATIVE graphics mode makes into real pixels.
 */
package com.obmevia.virgotv.features.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmevia.controller.BaseApplication;
import com.obmevia.controller.ble.core.BleManager;
import com.obmevia.virgotv.AppHarness;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.VirgoTVApplication;
import com.obmevia.virgotv.common.animation.CrashHandler;
import com.obmevia.virgotv.features.main.activity.MainActivity;
import com.obmevia.virgotv.features.splash.activity.SplashActivity;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * J1: the launcher, through the Application, reaches the main screen. Also the README's start
 * command: it prints the activity shown and the texts on screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppHarness {

    /** A TV with Bluetooth LE and 2 GB of memory, which the main screen asks for. */
    static void supportedDevice(Context context) {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 2L << 30 bytes is 2 GiB.
        memory.totalMem = 2L << 30;
        ShadowActivityManager am = Shadow.extract(context.getSystemService(Context.ACTIVITY_SERVICE));
        am.setMemoryInfo(memory);
    }

    @Test
    public void launcherReachesTheMainScreen() throws Exception {
        backend();
        VirgoTVApplication app = VirgoTVApplication.getInstance();
        supportedDevice(app);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertEquals(app.getMainLooper(), BaseApplication.getInstance().getHandler().getLooper());
        assertTrue(BleManager.getInstance() != null);

        // The launch intent the package manager gives for this package, the one the launcher
        // sends.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Advances the main looper 2.5 s of clock time so any delayed hand-off from the splash
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(2500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building from the splash's own intent keeps any extras it passed.
        final Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView lessons = main.findViewById(R.id.rv_lesson);
                // The adapter may still be null early on, so it is checked before its count.
                return lessons.getAdapter() != null && lessons.getAdapter().getItemCount() > 0;
            }
        });
        assertTrue(app.getProtocolServer() != null);
        show(main);
    }

    /** Prints what a person would see, and a picture of it. */
    private static void show(Activity activity) throws Exception {
        // Views have no size until measured and laid out, so the decor view is measured exactly at
        // 960x540 and laid out before it is drawn.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 960, 540);
        System.out.println("Activity shown: " + activity.getClass().getName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(960, 540, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    /**
     * Walks the view tree depth-first and skips invisible or gone views with all their children,
     * printing only TextViews with non-empty text.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
