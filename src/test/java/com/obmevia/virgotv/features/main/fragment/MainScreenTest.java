/*
 * Drives the main screen under Robolectric on a 960x540 landscape TV configuration. It covers the
 * unsupported-device dialog, the header and settings routes, the lesson grid, cache clearing, the
 * exit dialog, forced logout, Bluetooth state broadcasts and the crash log. Every test starts as a
 * signed-out visitor on a device with Bluetooth LE and 2 GiB of memory; a test that needs
 * something else calls device() or signIn() before main(), because the activity reads that state
 * while it is set up. The helpers click a view or dialog button and then idle the main looper so
 * posted work runs before the next assertion, and work finishing off the main thread is polled
 * with waitFor.
 */
package com.obmevia.virgotv.features.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.ble.core.BleManager;
import com.obmevia.controller.http.api.login.ILoginService;
import com.obmevia.controller.http.api.vip.IVipService;
import com.obmevia.controller.http.manager.RetrofitManager;
import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.device.GripModel;
import com.obmevia.controller.http.model.dumbbell.DumbbellCourseSeriesModel;
import com.obmevia.controller.utils.DiskCacheUtils;
import com.obmevia.virgotv.AppHarness;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.VirgoTVApplication;
import com.obmevia.virgotv.common.animation.CrashHandler;
import com.obmevia.virgotv.common.customview.MoveItDialog;
import com.obmevia.virgotv.features.device.activity.DeviceBindActivity;
import com.obmevia.virgotv.features.device.activity.DeviceStatusActivity;
import com.obmevia.virgotv.features.dumbbell.activity.DanceSeriesDetailsActivity;
import com.obmevia.virgotv.features.dumbbell.view.GripBtConnectView;
import com.obmevia.virgotv.features.login.LoginActivity;
import com.obmevia.virgotv.features.main.activity.MainActivity;
import com.obmevia.virgotv.features.user.activity.OpenVipActivity;
import com.obmevia.virgotv.features.user.activity.UserInfoActivity;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Main screen, session and app-wide jobs: J2-J6, J9, J26, J27. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class MainScreenTest extends AppHarness {
    /**
     * The running Application, read after backend() in setup and used for system services, strings
     * and broadcasts.
     */
    private VirgoTVApplication app;

    /**
     * Runs before every test, so each one starts signed out on a supported device whatever an
     * earlier test stored in AccountManager.
     */
    @Before
    public void visitorOnSupportedTv() {
        backend();
        app = VirgoTVApplication.getInstance();
        AccountManager.getInstance().clearLoginAccount();
        // 2L << 30 bytes is 2 GiB; the low-memory test instead passes 512L << 20, which is 512
        // MiB.
        device(true, 2L << 30);
    }

    /**
     * Sets the two properties the main screen checks: whether the package manager reports
     * Bluetooth LE, and the total memory ActivityManager reports. It must run before main(),
     * because the check happens while the activity is set up.
     */
    private void device(boolean ble, long memory) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, ble);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = memory;
        ((ShadowActivityManager) Shadow.extract(app.getSystemService(Context.ACTIVITY_SERVICE))).setMemoryInfo(info);
    }

    /**
     * setup() runs create, start and resume; the idle afterwards lets anything those steps posted,
     * such as a dialog, run before the caller inspects the screen.
     */
    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Signs in a new user through the app's own login service, as the QR sign-in does; returns its openid. */
    private static String signIn() {
        // A random openid per call keeps the users of different tests apart.
        return signIn("main-" + UUID.randomUUID());
    }

    /**
     * Passing an existing openid signs the same user in again, which reloads the stored account
     * after a server-side change; a new random value follows the colon on every call. The call
     * blocks for the first reply and saves its data as the login account.
     */
    private static String signIn(String openid) {
        AccountManager.getInstance().saveLoginAccount(RetrofitManager.getInstance().get(ILoginService.class)
                .wxLogin(openid + ":" + UUID.randomUUID()).toBlocking().first().getData());
        return openid;
    }

    /**
     * Gives the class name of the next started activity, its action when the intent has no
     * component (as with Settings.ACTION_BLUETOOTH_SETTINGS), or null when nothing started. The
     * intent is consumed, so the next call sees only the one after it.
     */
    private static String started(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    /**
     * The idle after the click runs the click handler's posted work before the caller asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ShadowDialog.getLatestDialog returns the last dialog shown, so this must follow the action
     * that opened the wanted dialog.
     */
    private static void dialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- J2 unsupported device

    @Test
    public void deviceWithoutBleGetsTheBlockingDialogWhoseButtonClosesTheApp() {
        // Bluetooth LE is missing while memory stays at 2 GiB, so only the missing feature can be
        // what raises the dialog.
        device(false, 2L << 30);
        MainActivity main = main();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MoveItDialog && dialog.isShowing());
        // The dialog's tip includes the Android release string the device reports.
        assertTrue(((TextView) dialog.findViewById(R.id.tipTV)).getText().toString().contains(Build.VERSION.RELEASE));
        dialogButton(R.id.btn);
        // isFinishing shows the button finished the activity rather than only closing the dialog.
        assertTrue(main.isFinishing());
    }

    @Test
    public void littleMemoryIsUnsupportedToo() {
        // Bluetooth LE is present and memory is 512 MiB, so memory alone must raise the dialog.
        device(true, 512L << 20);
        main();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MoveItDialog);
    }

    @Test
    public void supportedDeviceGetsNoDialog() {
        main();
        // null means no dialog of any kind was shown while the screen was set up.
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---- J3 header and settings routes

    @Test
    public void visitorSeesTheLoginPromptAndEverySettingLeadsToLogin() {
        MainActivity main = main();
        assertEquals(View.VISIBLE, main.findViewById(R.id.loginTv).getVisibility());
        // The name view is INVISIBLE rather than GONE, so it keeps its space in the header.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.userNameTv).getVisibility());
        // Each entry is clicked in turn; started() consumes each intent, so every pass checks only
        // the activity its own click opened.
        for (int id : new int[] {R.id.vipSettingLl, R.id.deviceSettingLl, R.id.userPortrait}) {
            click(main, id);
            assertEquals(LoginActivity.class.getName(), started(main));
        }
    }

    @Test
    public void signedInVipSeesNameIdBadgeAndOpensVipAndProfile() {
        String openid = signIn();
        // Requests a VIP QR code and pays the backend's last order, then signs the same openid in
        // again so the stored account is fetched after the payment.
        RetrofitManager.getInstance().get(IVipService.class).getVipWxQrCode("vip-1m").toBlocking().first();
        backend().payOrder(backend().lastOrderId());
        signIn(openid);
        MainActivity main = main();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.loginTv).getVisibility());
        assertEquals(AccountManager.getInstance().getLoginAccount().getUserModel().getNickName(),
                ((TextView) main.findViewById(R.id.userNameTv)).getText().toString());
        // The ID label is the text "ID " followed by the user's moveId.
        assertEquals("ID " + AccountManager.getInstance().getLoginAccount().getUserModel().getMoveId(),
                ((TextView) main.findViewById(R.id.userMoveIdTv)).getText().toString());
        // The badge inside the portrait is expected to be visible for this paid user.
        assertEquals(View.VISIBLE, main.findViewById(R.id.userPortrait).findViewById(R.id.tagIv).getVisibility());
        click(main, R.id.vipSettingLl);
        assertEquals(OpenVipActivity.class.getName(), started(main));
        click(main, R.id.userPortrait);
        assertEquals(UserInfoActivity.class.getName(), started(main));
    }

    @Test
    public void loginResultShowsTheUserInTheHeader() {
        MainActivity main = main();
        click(main, R.id.userPortrait);
        // The for-result record keeps the request code, so receiveResult can route RESULT_OK back
        // to the activity's onActivityResult.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        // The user signs in between the launch and the result, as if the login screen had done it.
        signIn();
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.userNameTv).getVisibility());
    }

    @Test
    public void deviceSettingWithBluetoothOffOpensBluetoothSettings() {
        signIn();
        // Bluetooth is switched off before the screen is built; the device setting must then open
        // the system Bluetooth settings by action and show the bluetooth-off toast.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        MainActivity main = main();
        click(main, R.id.deviceSettingLl);
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, started(main));
        assertEquals(app.getString(R.string.str_bluetooth_off), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceSettingWithoutGripOpensBindAndWithGripTheStatus() {
        signIn();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MainActivity main = main();
        // No grip is saved yet, so the click opens the bind screen.
        click(main, R.id.deviceSettingLl);
        assertEquals(DeviceBindActivity.class.getName(), started(main));
        GripModel grip = new GripModel();
        grip.setMac("00:11:22:33:44:55");
        // The grip is saved on the running screen and the same view is clicked again, so the
        // choice between bind and status is made at click time, not at setup.
        AccountManager.getInstance().saveGrip(grip);
        click(main, R.id.deviceSettingLl);
        assertEquals(DeviceStatusActivity.class.getName(), started(main));
    }

    // ---- J4 lesson grid

    @Test
    public void lessonGridShowsTheServersSeriesAndOpensTheClickedOne() {
        MainActivity main = main();
        final RecyclerView grid = main.findViewById(R.id.rv_lesson);
        // The series arrive asynchronously, so the grid is polled until its adapter has items.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getItemCount() > 0;
            }
        });
        // The backend serves five series to this first grid.
        assertEquals(5, grid.getAdapter().getItemCount());
        // Advancing the main looper 100 ms lets the RecyclerView lay out and bind holders before
        // one is fetched by position.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View card = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Member dance", ((TextView) card.findViewById(R.id.nameTv)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.tagIv).getVisibility());
        card.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DanceSeriesDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The second card opens its series detail screen with series id 2 in the "key_series_id"
        // extra.
        assertEquals(2, next.getIntExtra("key_series_id", 0));
    }

    @Test
    public void gridKeepsOnlySeriesOfTypes1236() {
        MainActivity main = main();
        MainFragment fragment = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        // The first pager page's LessonFragment and its adapter are read directly from the
        // fragment.
        LessonFragment lessons = fragment.lessonFragments.get(0);
        // Gson's fromJson parses leniently, so the unquoted keys are accepted. Of the types 1, 4,
        // null entry, 7, 5, 0 and 6, only 1 and 6 fall in the kept set, hence the expected count
        // of 2; the null entry must be dropped without onNext throwing.
        HttpResponse<List<DumbbellCourseSeriesModel>> reply = new Gson().fromJson(
                "{errCode:0,data:[{seriseType:1},{seriseType:4},null,{seriseType:7},{seriseType:5},{seriseType:0},{seriseType:6}]}",
                new TypeToken<HttpResponse<List<DumbbellCourseSeriesModel>>>() { }.getType());
        // Feeds the reply straight into the listener, skipping the network request.
        new CourseSeriesListener(lessons).onNext(reply);
        assertEquals(2, lessons.adapter.getItemCount());
    }

    @Test
    public void premiumTabTurnsThePagerToThePremiumSeries() {
        MainActivity main = main();
        // The premium tab moves the pager to position 2.
        click(main, R.id.exquisiteLessonLl);
        assertEquals(2, ((MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameContainer)).mLessonVp.getCurrentItem());
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // fetches the page at position 2.
        final LessonFragment premium = (LessonFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_lesson + ":2");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return premium.adapter.getItemCount() > 0;
            }
        });
        assertEquals(2, premium.adapter.getItemCount());
    }

    // ---- J5 clear cache

    @Test
    public void clearCacheShowsTheSizeAndDeletesTheCacheWithASpinner() throws Exception {
        // A 1 MiB file (1 << 20 bytes) under .video in the cache root gives the dialog a known
        // size, shown as "1.00MB".
        final File cache = new File(DiskCacheUtils.getCacheRootDir(app), ".video/a.mp4");
        cache.getParentFile().mkdirs();
        java.nio.file.Files.write(cache.toPath(), new byte[1 << 20]);
        MainActivity main = main();
        click(main, R.id.clearCacheLl);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString().contains("1.00MB"));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        final TextView label = main.findViewById(R.id.clearCacheTv);
        // The label changes to the cleaning text straight after confirming, before the deletion
        // finishes, since no idle comes between.
        assertEquals(app.getString(R.string.cache_cleaning), label.getText().toString());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Clearing is counted as done once the whole cache root directory is gone.
                return !new File(DiskCacheUtils.getCacheRootDir(app)).exists();
            }
        });
        // One second of main-looper time lets any delayed label restore run.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(app.getString(R.string.clear_cache), label.getText().toString());
    }

    // ---- J6 exit

    @Test
    public void confirmingTheExitDialogLogsType2AndFinishes() {
        // The log count before the test, so the check reads only the entry this exit adds.
        final int before = backend().tvLogs().size();
        MainActivity main = main();
        // The first back press opens the exit dialog and leaves the activity running.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        dialogButton(R.id.submit);
        assertTrue(main.isFinishing());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend().tvLogs().size() > before;
            }
        });
        // The first log after that baseline must carry type "2".
        assertEquals("2", backend().tvLogs().get(before).get("type"));
    }

    @Test
    public void secondBackOnlyClosesTheExitDialog() {
        MainActivity main = main();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A second back press, with the dialog open, only dismisses the dialog.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.isFinishing());
    }

    // ---- J9 forced logout

    @Test
    public void endedLoginClearsTheAccountAndRestartsMainWithLogin() {
        // The user's login is ended on the backend before the screen is built, so the screen
        // starts with a stored account the server no longer accepts.
        backend().endTokens(signIn());
        // The controller is kept so the restart intent can be delivered to this same activity
        // later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        // At first the header shows the stored user, before the server's refusal arrives.
        assertEquals(View.VISIBLE, main.findViewById(R.id.userNameTv).getVisibility());
        // Waits for the screen's reaction, which starts activities.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(main).peekNextStartedActivity() != null;
            }
        });
        // The stored account has become a visitor again.
        assertTrue(AccountManager.getInstance().getLoginAccount().isVistor());
        // Two intents follow in order: LoginActivity first, then a restart of MainActivity.
        assertEquals(LoginActivity.class.getName(), started(main));
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        controller.newIntent(restart); // singleTask: the running main screen gets it
        // After the new intent the header shows the login prompt again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.loginTv).getVisibility());
    }

    // ---- J26 Bluetooth off and on reach the screens

    @Test
    public void bluetoothOffAndOnReachTheScreens() {
        // BleManager is made once per test JVM, its receiver registered with the first test's Application.
        app.registerReceiver((BroadcastReceiver) ReflectionHelpers.getField(BleManager.getInstance(),
                "mBluetoothStatusChangeReceiver"), new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        // The test signs in and turns Bluetooth on before building the bind screen that hosts the
        // view.
        signIn();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity bind = Robolectric.buildActivity(DeviceBindActivity.class).setup().get();
        // Names of the callback methods called on the view's listener, in call order.
        final List<String> calls = new ArrayList<>();
        GripBtConnectView connect = new GripBtConnectView(bind);
        // A dynamic proxy implements ConnectionCallback by recording each method name and
        // returning null, so the test needs no list of its methods.
        connect.setConnectedListener((GripBtConnectView.ConnectionCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {GripBtConnectView.ConnectionCallback.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        calls.add(method.getName());
                        return null;
                    }
                }), "test");
        // Adds the view, at 1x1 pixel, to the bind screen's window so it is attached while the
        // broadcasts arrive.
        bind.addContentView(connect, new ViewGroup.LayoutParams(1, 1));
        bluetooth(BluetoothAdapter.STATE_OFF);
        // Bluetooth turning off shows the connect-failed toast.
        assertEquals(app.getString(R.string.connect_bluetooth_failed), ShadowToast.getTextOfLatestToast());
        bluetooth(BluetoothAdapter.STATE_ON);
        // containsAll ignores order and any other calls; only both notices reaching the view is
        // required.
        assertTrue(calls.containsAll(Arrays.asList("onBleOff", "onBleOn")));
    }

    /**
     * Sends ACTION_STATE_CHANGED with the given EXTRA_STATE and idles, so registered receivers run
     * before the caller asserts.
     */
    private void bluetooth(int state) {
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- J27 crash log

    @Test
    public void uncaughtExceptionWritesACrashLogAndExits() throws Exception {
        // CrashHandler is made once per test JVM, with the first test's cache root; this one is made as the Application makes it.
        ReflectionHelpers.callConstructor(CrashHandler.class).init(app);
        // A thread whose Runnable throws leaves the exception to the default uncaught-exception
        // handler.
        Thread crashing = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("crash-test");
            }
        });
        crashing.start();
        // join waits until the handler has run on that thread.
        crashing.join();
        // The crash log is written under .crash in the app's root directory.
        File[] logs = new File(DiskCacheUtils.getRootDir(app), ".crash").listFiles();
        // Exactly one log file must exist, so only this crash was written there.
        assertEquals(1, logs.length);
        assertTrue(new String(java.nio.file.Files.readAllBytes(logs[0].toPath())).contains("crash-test"));
        // ShadowProcess records the kill of this process id instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
