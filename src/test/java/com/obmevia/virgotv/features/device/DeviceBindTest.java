/*
 * Drives DeviceBindActivity under Robolectric. Each test opens the screen, feeds it LE
 * advertisements through the shadow scanner and simulates GATT connection changes on the chosen
 * device. It then checks the list, toasts and dialogs, the backend's bound grips and the saved
 * account. The static helpers are also imported by the other device tests. open() and close()
 * share the one screen field, so tearDown ends only the screen opened last. setUp points the app
 * at the backend, signs out, and turns Bluetooth and location on, so each test undoes only what it
 * needs.
 */
package com.obmevia.virgotv.features.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.api.login.ILoginService;
import com.obmevia.controller.http.manager.RetrofitManager;
import com.obmevia.virgotv.AppHarness;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.customview.CustomDialog;
import com.obmevia.virgotv.features.device.activity.DeviceBindActivity;

import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J24: binding a grip found by a Bluetooth LE scan on DeviceBindActivity. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindTest extends AppHarness {
    /**
     * Prefix of every sign-in string. The random UUID appended in signIn makes each sign-in
     * distinct, while the assertions look up grips by this prefix alone.
     */
    static final String OPENID = "wx-stand-in-user";

    /** Signs in through the backend the way the login screen does. */
    static void signIn() {
        // Blocks on the first emission of the login call and stores its data as the current
        // account, so the account is set before any screen opens.
        AccountManager.getInstance().saveLoginAccount(RetrofitManager.getInstance().get(ILoginService.class)
                .wxLogin(OPENID + ":" + UUID.randomUUID()).toBlocking().first().getData());
    }

    /** A grip (or other device) in range, advertising under that name. */
    static BluetoothDevice device(String mac, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        return device;
    }

    /** Delivers an advertisement to every running LE scan. */
    static void advertise(BluetoothDevice device) {
        // Delivers to every callback registered with the shadow scanner. With no scan running the
        // loop does nothing, so an advertisement after a stop or timeout is lost. The result
        // carries no scan record, RSSI -50 and timestamp 0.
        for (ScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A press; the debounced listeners take the next press only once the main looper has run. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static BluetoothGatt gatt(BluetoothDevice device) {
        // Returns the newest GATT client opened for the device, so after a reconnect it is the
        // latest attempt. It throws if the app never connected.
        return shadowOf(device).getBluetoothGatts().get(shadowOf(device).getBluetoothGatts().size() - 1);
    }

    /**
     * Holds only the most recently opened screen; opening a second one replaces it.
     */
    private static ActivityController<?> screen;

    /** Starts that screen; close() ends it, so its fragment leaves the event bus as on leaving the screen. */
    static <T extends Activity> T open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        screen = controller;
        return controller.get();
    }

    static void close() {
        screen.pause().stop().destroy();
    }

    @After
    public void tearDown() {
        close();
    }

    @Before
    public void setUp() {
        // backend() comes first so the HTTP hosts point at it before anything signs in.
        backend();
        AccountManager.getInstance().clearLoginAccount();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Granted by default; tests that need the permission prompt deny it themselves before
        // opening the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void foundGripIsBoundAndSaved() {
        signIn();
        // Denied before opening so the screen asks for it; the next assert checks that request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        final DeviceBindActivity activity = open(DeviceBindActivity.class);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The request is only recorded, so the test grants the permission and delivers the result
        // itself with the screen's request code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.onRequestPermissionsResult(10003, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});

        BluetoothDevice grip = device("C0:11:22:33:44:01", "dumbbell-01");
        advertise(grip);
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("dumbbell-01", text(activity, R.id.deviceNameTv));
        assertEquals("C0:11:22:33:44:01", text(activity, R.id.deviceMacTv));

        // Pressing the row starts the connection; the simulated success is what the bind flow
        // waits on.
        click(list(activity).getChildAt(0));
        shadowOf(grip).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // The bind goes over HTTP, so the test polls until the screen shows its CustomDialog
        // instead of asserting at once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Checks the bind on both sides: the backend lists the MAC for this user, and the account
        // accessors return the grip's MAC and advertised name.
        assertTrue(backend().gripMacs(OPENID).contains("C0:11:22:33:44:01"));
        assertEquals("C0:11:22:33:44:01", AccountManager.getInstance().getLoginAccountFromShare().getGripModel().getMac());
        assertEquals("dumbbell-01", AccountManager.getInstance().getLoginAccount().getGripModel().getGripName());
    }

    private static int scans() {
        // Number of scan callbacks still registered: 0 means no scan is running.
        return shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().size();
    }

    @Test
    public void scanListsGripNamesOnlyAndEachOnce() {
        DeviceBindActivity activity = open(DeviceBindActivity.class);
        // Five advertisements: two grip names, one other name, one without a name, and a repeat of
        // the first. Only the two grips are listed, and the tip counts them.
        advertise(device("C0:11:22:33:44:11", "Dumbbell-A"));
        advertise(device("C0:11:22:33:44:12", "MoveIt-B"));
        advertise(device("C0:11:22:33:44:13", "phone"));
        advertise(device("C0:11:22:33:44:14", null));
        advertise(device("C0:11:22:33:44:11", "Dumbbell-A"));
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("Select a device to bind(2)", text(activity, R.id.tipTv));
    }

    @Test
    public void deniedLocationPermissionStopsTheScan() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The screen's own request is answered with a denial, which must stop it from scanning and
        // toast the reason.
        open(DeviceBindActivity.class).onRequestPermissionsResult(10003, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Location permission is needed to find devices", ShadowToast.getTextOfLatestToast());
        assertEquals(0, scans());
    }

    @Test
    public void bluetoothOffSendsToBluetoothSettings() {
        // Bluetooth is turned off before opening, so the screen's first check sees it off and
        // starts the Bluetooth settings screen instead of scanning.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        DeviceBindActivity activity = open(DeviceBindActivity.class);
        assertEquals("Bluetooth is off. Please switch it on.", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void scanTimeoutOffersRetry() {
        DeviceBindActivity activity = open(DeviceBindActivity.class);
        // Virtual time runs past the scan's 42 s limit, so the scan is stopped and the retry row
        // shows; one press then registers exactly one new scan.
        shadowOf(Looper.getMainLooper()).idleFor(42, TimeUnit.SECONDS);
        assertEquals(0, scans());
        assertEquals("Search again", text(activity, R.id.retryTv));
        click(activity.findViewById(R.id.retryLl));
        assertEquals(1, scans());
    }

    @Test
    public void failedConnectionToastsAndHidesLoading() {
        DeviceBindActivity activity = open(DeviceBindActivity.class);
        BluetoothDevice grip = device("C0:11:22:33:44:21", "dumbbell-21");
        advertise(grip);
        click(list(activity).getChildAt(0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The change is reported with a non-success status and DISCONNECTED, and the assertions
        // follow without any waiting.
        shadowOf(grip).simulateGattConnectionChange(133, BluetoothProfile.STATE_DISCONNECTED);
        assertEquals("Bluetooth connection failed", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A failed connection releases its GATT client, and searching again then runs its full 42 s. */
    @Test
    public void failedConnectionIsClosedAndSearchAgainRunsItsFullTime() {
        DeviceBindActivity activity = open(DeviceBindActivity.class);
        // Worked timing: the first scan's timeout is due at 42 s. At 21 s the grip is found and
        // its connection fails, and retry starts a new scan. Idling 30 s reaches 51 s, past the
        // old 42 s mark but short of the new scan's 63 s, so one scan must still be running.
        shadowOf(Looper.getMainLooper()).idleFor(21, TimeUnit.SECONDS);
        BluetoothDevice grip = device("C0:11:22:33:44:41", "dumbbell-41");
        advertise(grip);
        click(list(activity).getChildAt(0));
        shadowOf(grip).simulateGattConnectionChange(133, BluetoothProfile.STATE_DISCONNECTED);
        assertTrue(shadowOf(gatt(grip)).isClosed());
        click(activity.findViewById(R.id.retryLl));
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        assertEquals(1, scans());
    }

    @Test
    public void bindRefusedByServerToastsAndSavesNothing() {
        // There is no signIn here, so the backend refuses the bind and answers with its log-in
        // message.
        final DeviceBindActivity activity = open(DeviceBindActivity.class);
        BluetoothDevice grip = device("C0:11:22:33:44:31", "dumbbell-31");
        advertise(grip);
        click(list(activity).getChildAt(0));
        shadowOf(grip).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Please log in first".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After the refusal the row shows Not bound again, the loading dialog is hidden and no
        // grip is stored.
        assertEquals("Not bound", text(activity, R.id.deviceStatusTv));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(AccountManager.getInstance().getLoginAccount().getGripModel());
    }
}
