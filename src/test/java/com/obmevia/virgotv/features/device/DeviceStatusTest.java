/*
 * Drives DeviceStatusActivity with a grip bound on the backend. Pressing the status row makes the
 * app open a GATT client. The test supplies the grip's service and connection through Robolectric
 * shadows, checks the query frame the app writes, then notifies a reply and checks the battery and
 * firmware shown and saved. Unbinding goes to the backend; on success it finishes the screen and
 * drops the stored grip. setUp closes BleManager's connection, which outlives each screen and
 * would otherwise carry a connected grip into the next test.
 */
package com.obmevia.virgotv.features.device;

import static com.obmevia.virgotv.features.device.DeviceBindTest.OPENID;
import static com.obmevia.virgotv.features.device.DeviceBindTest.click;
import static com.obmevia.virgotv.features.device.DeviceBindTest.close;
import static com.obmevia.virgotv.features.device.DeviceBindTest.device;
import static com.obmevia.virgotv.features.device.DeviceBindTest.gatt;
import static com.obmevia.virgotv.features.device.DeviceBindTest.open;
import static com.obmevia.virgotv.features.device.DeviceBindTest.signIn;
import static com.obmevia.virgotv.features.device.DeviceBindTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.ble.core.BleManager;
import com.obmevia.controller.ble.core.BleProfile;
import com.obmevia.controller.http.api.device.IDeviceService;
import com.obmevia.virgotv.AppHarness;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.features.device.activity.DeviceStatusActivity;

import java.util.UUID;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J25: the bound grip's status on DeviceStatusActivity, read over Bluetooth LE, and unbinding it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceStatusTest extends AppHarness {
    /**
     * The MAC bound by signInWithGrip, used again by the tests' device and gatt lookups.
     */
    static final String MAC = "C0:11:22:33:44:02";
    /** The battery/firmware query: AA 06 03 7E 7E 7E 7E and the low byte of their sum. */
    static final byte[] QUERY = {(byte) 0xAA, 0x06, 0x03, 0x7E, 0x7E, 0x7E, 0x7E, (byte) 0xAB};

    /** Signs in and binds the grip on the server, storing it as the bind screen does. */
    static void signInWithGrip() {
        signIn();
        // Binds under the name dumbbell-02 with an empty second argument, blocking on the reply.
        // It saves the grip the server returns, so account and backend agree before a screen
        // opens.
        AccountManager.getInstance().saveGrip(AccountManager.getInstance().getLoginAccount().getHttpManager()
                .get(IDeviceService.class).dumbbellBind("dumbbell-02", "", MAC).toBlocking().first().getData());
    }

    /** The grip's GATT side: its service with the write and notify characteristics, connected. */
    static BluetoothGattCharacteristic connect(BluetoothGatt gatt) {
        // The service is made discoverable before the connection is reported, so it is there
        // whenever the app looks for services after connecting.
        BluetoothGattService service = new BluetoothGattService(BleProfile.Service.UUID_MOVEIT_SERVICE,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(BleProfile.Characteristic.UUID_MOVEIT_CHARACTERISTIC_WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(BleProfile.Characteristic.UUID_MOVEIT_CHARACTERISTIC_NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // 0x2902 is the standard Client Characteristic Configuration descriptor, which enabling
        // notifications writes to. allowCharacteristicNotification lets that enabling succeed on
        // the shadow.
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        // Reported last, after the service exists, since the connection change is what the app
        // reacts to.
        shadowOf(gatt.getDevice()).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        return notify;
    }

    /** The grip notifies a battery/firmware reply (type 0x03): firmware 1.2.3 and that battery level. */
    static void reply(BluetoothGatt gatt, BluetoothGattCharacteristic notify, int battery) {
        // Thirteen bytes: 0xAA, 11, type 0x03, five zeros, 2, 3, 1, the battery, then a check byte
        // filled in below.
        byte[] frame = {(byte) 0xAA, 11, 0x03, 0, 0, 0, 0, 0, 2, 3, 1, (byte) battery, 0};
        // The check byte is the low byte of the sum of bytes 0–11, because the compound += narrows
        // at each step. For battery 87: 170 + 11 + 3 + 2 + 3 + 1 + 87 = 277, and its low byte is
        // 21.
        for (int i = 0; i < 12; i++) {
            frame[12] += frame[i];
        }
        notify.setValue(frame);
        // Calls the app's GATT callback directly with the new value, as an arriving notification
        // would, then idles so the screen updates.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, frame);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        close();
    }

    @Before
    public void setUp() {
        backend();
        AccountManager.getInstance().clearLoginAccount();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The BLE connection is process-wide; a grip left connected by an earlier test is dropped.
        BleManager.getInstance().closeBluetoothGatt();
    }

    @Test
    public void gripStatusIsReadOverBluetoothAndUnbound() {
        signInWithGrip();
        final Activity activity = open(DeviceStatusActivity.class);
        assertEquals("dumbbell-02", text(activity, R.id.nameTv));
        assertEquals(MAC, text(activity, R.id.macTv));

        // Pressing the status row makes the app connect, and gatt() then picks the client it
        // opened for this MAC.
        click(activity.findViewById(R.id.viewStatusLL));
        BluetoothDevice grip = device(MAC, "dumbbell-02");
        BluetoothGatt gatt = gatt(grip);
        BluetoothGattCharacteristic notify = connect(gatt);
        shadowOf(Looper.getMainLooper()).idle();
        // QUERY's check byte works out as 0xAA + 0x06 + 0x03 + 4 × 0x7E = 683, whose low byte 683
        // − 512 = 171 is 0xAB. After connecting, the last bytes written must be exactly this
        // frame.
        assertArrayEquals(QUERY, shadowOf(gatt).getLatestWrittenBytes());
        reply(gatt, notify, 87);
        // A battery byte of 87 is shown, and saved, as 87%, next to firmware 1.2.3.
        assertEquals("87%", text(activity, R.id.batteryTv));
        assertEquals("1.2.3", text(activity, R.id.firmVersionTv));
        assertEquals("87%", AccountManager.getInstance().getLoginAccountFromShare().getGripModel().getBattery());
        assertEquals("1.2.3", AccountManager.getInstance().getLoginAccountFromShare().getGripModel().getFwver());

        click(activity.findViewById(R.id.unBindTv));
        // Unbinding goes over HTTP, and the screen finishes only once the server accepts it, so
        // the test polls for that.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // Afterwards the backend no longer lists the MAC and the stored account has no grip.
        assertFalse(backend().gripMacs(OPENID).contains(MAC));
        assertNull(AccountManager.getInstance().getLoginAccountFromShare().getGripModel());
    }

    /** A second-generation grip serves write and notify in the vendor's 128-bit serial service. */
    @Test
    public void secondGenerationGripIsQueried() {
        signInWithGrip();
        Activity activity = open(DeviceStatusActivity.class);
        click(activity.findViewById(R.id.viewStatusLL));
        BluetoothGatt gatt = gatt(device(MAC, "dumbbell-02"));
        // This service holds the V2 write and notify characteristics with no descriptor. The test
        // checks only that the same query is written through it.
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("49535343-fe7d-4ae5-8fa9-9fafd205e455"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(BleProfile.Characteristic.UUID_MOVEIT_CHARACTERISTIC_WRITE_V2,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(BleProfile.Characteristic.UUID_MOVEIT_CHARACTERISTIC_NOTIFY_V2,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt.getDevice()).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(QUERY, shadowOf(gatt).getLatestWrittenBytes());
    }

    @Test
    public void visitorSeesNoGrip() {
        // With no signIn the account has no grip, so both fields show the placeholder --.
        Activity activity = open(DeviceStatusActivity.class);
        assertEquals("--", text(activity, R.id.nameTv));
        assertEquals("--", text(activity, R.id.macTv));
    }

    @Test
    public void failedConnectionLetsRefreshRetry() {
        signInWithGrip();
        Activity activity = open(DeviceStatusActivity.class);
        click(activity.findViewById(R.id.viewStatusLL));
        BluetoothDevice grip = device(MAC, "dumbbell-02");
        // The failure is reported before any service exists. A second press must open a fresh
        // client, giving two clients for the device.
        shadowOf(grip).simulateGattConnectionChange(133, BluetoothProfile.STATE_DISCONNECTED);
        click(activity.findViewById(R.id.viewStatusLL));
        assertEquals(2, shadowOf(grip).getBluetoothGatts().size());
    }

    @Test
    public void gripConnectedBeforeIsQueriedWithoutReconnecting() {
        signInWithGrip();
        // Connected through BleManager before the screen exists, so the screen finds the
        // connection already up.
        BleManager.getInstance().connect(MAC);
        BluetoothGatt gatt = gatt(device(MAC, "dumbbell-02"));
        connect(gatt);
        Activity activity = open(DeviceStatusActivity.class);
        click(activity.findViewById(R.id.viewStatusLL));
        // The query goes over the existing client, and no second client is opened.
        assertArrayEquals(QUERY, shadowOf(gatt).getLatestWrittenBytes());
        assertEquals(1, shadowOf(gatt.getDevice()).getBluetoothGatts().size());
    }

    @Test
    public void unbindRefusedByServerKeepsGrip() {
        signInWithGrip();
        // Unbound elsewhere meanwhile, so the server no longer knows it.
        AccountManager.getInstance().getLoginAccount().getHttpManager().get(IDeviceService.class)
                .unBind(MAC, 4).toBlocking().first();
        final Activity activity = open(DeviceStatusActivity.class);
        // The server rejects the unbind with its not-found message; the screen stays open and the
        // stored grip is kept.
        click(activity.findViewById(R.id.unBindTv));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "The record does not exist".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(activity.isFinishing());
        assertEquals(MAC, AccountManager.getInstance().getLoginAccountFromShare().getGripModel().getMac());
    }
}
