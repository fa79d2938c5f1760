/*
 * Owns the single Bluetooth LE link to the device, and initializeInstance must run before
 * getInstance. connect or scanConnect opens a GATT connection. The callback then discovers
 * services, records the write and notify characteristic UUIDs and enables notifications, after
 * which incoming values go to BleDataParser. write sends raw commands once those UUIDs are known,
 * and writeWaitRespCMD resends through a CmdRetryProxy until an event of the expected class
 * arrives on EventBus. setBleStatus posts each status it sets as a BleStatusEvent.
 * closeBluetoothGatt resets the UUIDs, parser cache and retries that these paths share.
 */
package com.obmevia.controller.ble.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.obmevia.controller.ble.cmd.CmdRetryProxy;
import com.obmevia.controller.ble.dataparse.BleDataParser;
import com.obmevia.controller.ble.scan.BleScannerManager;
import com.obmevia.controller.event.ble.BleStatusEvent;
import com.obmevia.controller.utils.ByteUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BleManager {

    private static final String TAG = BleManager.class.getSimpleName();

    private Context mContext;
    private static BleManager sInstance;
    private BleDataParser mBleDataParser;
    private BleStatus mBleStatus;

    /**
     * Filled only by onServicesDiscovered and nulled by closeBluetoothGatt; write and enableNotify
     * do nothing while the IDs they need are null.
     */
    private UUID mUUIDServiceId;
    private UUID mUUIDNotifyId;
    private UUID mUUIDCharectWriteId;

    private String mDeviceAddress;
    /**
     * Null on a device without Bluetooth, which connect checks before anything else.
     */
    private BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private BluetoothGatt mBluetoothGatt = null;
    private byte[] mCacheCmdData;

    private BluetoothGattCallback mBluetoothGattCallback = new BluetoothGattCallback() {

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic
                characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // Each notification's raw bytes go straight to the parser, which keeps its own cache
            // until closeBluetoothGatt clears it.
            mBleDataParser.onNewDataReceived(characteristic.getValue());
        }

        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic
                characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            // Any non-success status closes the GATT and reports CONNECT_FAILED whatever newState
            // says.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    setBleStatus(BleStatus.CONNECTED);
                    // The discovery result arrives later in onServicesDiscovered; this boolean
                    // only says whether the request was started.
                    boolean isSuccess = gatt.discoverServices();
                    Log.e(TAG, "Attempting to start service discovery:" + isSuccess);
                } else if (newState == BluetoothProfile.STATE_CONNECTING) {
                    setBleStatus(BleStatus.CONNECTING);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // Closing before posting DISCONNECTED means subscribers see the GATT, UUIDs
                    // and retries already cleared.
                    closeBluetoothGatt();
                    setBleStatus(BleStatus.DISCONNECTED);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTING) {
                    setBleStatus(BleStatus.DISCONNECTING);
                }
            } else {
                closeBluetoothGatt();
                setBleStatus(BleStatus.CONNECT_FAILED);
                Log.e(TAG, "onConnectionStateChange error: (" + status + ")");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Posted before any service is matched, so the status becomes SERVICES_DISCOVERED
                // even when neither known service is present and notifications stay off.
                setBleStatus(BleStatus.SERVICES_DISCOVERED);
                List<BluetoothGattService> services = gatt.getServices();
                if (services == null || services.isEmpty()) {
                    Log.e(TAG, "services is null");
                    return;
                }
                // Only the first service matching either UUID set is used, because the break skips
                // any later match. For example, a device exposing both the fff0 and the V2 service
                // uses whichever one getServices lists first.
                for (BluetoothGattService service : services) {
                    if (BleProfile.Service.UUID_MOVEIT_SERVICE.equals(service.getUuid())
                            || BleProfile.Service.UUID_MOVEIT_SERVICE_V2.equals(service.getUuid())) {
                        mUUIDServiceId = service.getUuid();
                        Log.d(TAG, "mUUIDServiceId = " + mUUIDServiceId);
                        List<BluetoothGattCharacteristic> characteristics =
                                service.getCharacteristics();
                        for (BluetoothGattCharacteristic characteristic : characteristics) {
                            //characteristics是写入
                            if (BleProfile.Characteristic.UUID_MOVEIT_CHARACTERISTIC_WRITE.equals(characteristic.getUuid())
                                    || BleProfile.Characteristic.UUID_MOVEIT_CHARACTERISTIC_WRITE_V2.equals(characteristic.getUuid())) {
                                mUUIDCharectWriteId = characteristic.getUuid();
                                Log.d(TAG, "mUUIDCharectWriteId = " + mUUIDCharectWriteId);
                            }
                            //characteristics是notify
                            else if (BleProfile.Characteristic.UUID_MOVEIT_CHARACTERISTIC_NOTIFY.equals(characteristic.getUuid())
                                    || BleProfile.Characteristic.UUID_MOVEIT_CHARACTERISTIC_NOTIFY_V2.equals(characteristic.getUuid())) {
                                mUUIDNotifyId = characteristic.getUuid();
                                Log.d(TAG, "mUUIDNotifyId = " + mUUIDNotifyId);
                            }
                        }
                        break;
                    }
                }
                // Called even when nothing matched; enableNotify then returns early because the
                // service and notify UUIDs are still null.
                enableNotify();
            } else {
                Log.e(TAG, "onServicesDiscovered error: (" + status + ")");
            }
        }
    };

    private BleScannerManager bleScannerManager;
    /**
     * Holds at most one pending retry per response event class, keyed by the class's full name so
     * onEventMainThread can match posted events.
     */
    private Map<String, CmdRetryProxy> mRetryCmdMap = new HashMap<>();

    /**
     * Only the fully off and fully on adapter states are reported; intermediate states and the -1
     * default are ignored.
     */
    private final BroadcastReceiver mBluetoothStatusChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            final String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (state == BluetoothAdapter.STATE_OFF) {
                    setBleStatus(BleStatus.STATE_OFF);
                } else if (state == BluetoothAdapter.STATE_ON) {
                    setBleStatus(BleStatus.STATE_ON);
                }
            }
        }
    };

    /**
     * Registering with EventBus here is what lets onEventMainThread cancel retries. The receiver
     * reports the phone's adapter on and off changes as status events.
     */
    private BleManager(Context context) {
        this.mContext = context;
        EventBus.getDefault().register(this);
        mBleStatus = BleStatus.DISCONNECTED;
        mBleDataParser = new BleDataParser();
        //监听手机的蓝牙开关状态的变化
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        mContext.registerReceiver(mBluetoothStatusChangeReceiver, intentFilter);
        //scan
        bleScannerManager = new BleScannerManager();
    }

    /**
     * Cancels every timer before clearing, so no proxy keeps writing after it leaves the map.
     */
    private synchronized void cancelAllRetryCmds() {
        for (Map.Entry<String, CmdRetryProxy> entry : mRetryCmdMap.entrySet()) {
            entry.getValue().cancel();
        }
        mRetryCmdMap.clear();
    }

    /**
     * Unsynchronized itself; its callers writeWaitRespCMD and onEventMainThread hold the instance
     * lock.
     */
    private void cancelRetryCmd(String name) {
        if (mRetryCmdMap.containsKey(name)) {
            mRetryCmdMap.get(name).cancel();
            mRetryCmdMap.remove(name);
        }
    }

    private void clearUUIDServiceCharecters() {
        mUUIDServiceId = null;
        mUUIDNotifyId = null;
        mUUIDCharectWriteId = null;
    }

    private void disconnectBluetoothGatt() {
        if (mBluetoothGatt != null) {
            Log.e(TAG, "disconnectBluetoothGatt");
            mBluetoothGatt.disconnect();
        }
    }

    /**
     * Throws rather than creating the instance, since only initializeInstance receives the Context
     * the constructor needs.
     */
    public static synchronized BleManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException(TAG + " is not initialized, " + "call initializeInstance(..) method first.");
        }
        return sInstance;
    }

    /**
     * Later calls are ignored, so the first Context passed is kept for the instance's lifetime.
     */
    public static synchronized void initializeInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BleManager(context);
        }
    }

    /**
     * 清空设备缓存
     */
    public static boolean refresh(BluetoothGatt bluetoothGatt) {
        // The refresh method is reached by name through reflection; if lookup or invocation
        // throws, the exception is logged and false is returned.
        try {
            Log.e(TAG, "refresh device cache");
            Method refreshMethod = bluetoothGatt.getClass().getMethod("refresh");
            if (refreshMethod != null) {
                boolean refreshed = (Boolean) refreshMethod.invoke(bluetoothGatt);
                if (!refreshed) {
                    Log.e(TAG, "refresh failed");
                }
                return refreshed;
            }
        } catch (Exception e) {
            Log.e(TAG, "An exception occurred while refreshing device cache");
        }
        return false;
    }

    /**
     * Stops the scan and clears the parser cache, UUIDs and retries first, so write() returns
     * early and no retry fires against a GATT being closed. mBleStatus is assigned directly here
     * without a BleStatusEvent, and the callers in this class post their own status next.
     */
    public void closeBluetoothGatt() {
        if (bleScannerManager != null) {
            bleScannerManager.stopScan();
        }
        if (mBleDataParser != null) {
            mBleDataParser.cleanCache();
        }
        clearUUIDServiceCharecters();
        cancelAllRetryCmds();
        if (mBluetoothGatt != null) {
            Log.e(TAG, "closeBluetoothGatt");
            refresh(mBluetoothGatt);
            mBluetoothGatt.close();
            mBleStatus = BleStatus.DISCONNECTED;
            mBluetoothGatt = null;
        }
    }

    /**
     * Returns false and posts DISCONNECTED for a null adapter or an empty address. Otherwise it
     * tears down any previous GATT, starts the connection attempt and returns true once the
     * attempt is made, not when the link is up.
     */
    public synchronized boolean connect(final String address) {

        if (mBluetoothAdapter == null || TextUtils.isEmpty(address)) {
            Log.e(TAG, "BluetoothAdapter not initialized or unspecified address.");
            setBleStatus(BleStatus.DISCONNECTED);
            return false;
        }
        closeBluetoothGatt();

        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            Log.e(TAG, "Device not found.  Unable to connect.");
            setBleStatus(BleStatus.DISCONNECTED);
            return false;
        }
        Log.e(TAG, "try to connect");
        mDeviceAddress = address;
        // With autoConnect false this is a direct attempt, and its outcome comes back through
        // onConnectionStateChange.
        mBluetoothGatt = device.connectGatt(mContext, false, mBluetoothGattCallback);
        setBleStatus(BleStatus.CONNECTING);
        return true;
    }

    /**
     * Needs the GATT plus the service and notify UUIDs from onServicesDiscovered, otherwise it
     * does nothing. It writes ENABLE_NOTIFICATION_VALUE to every descriptor of the notify
     * characteristic, then enables local delivery with setCharacteristicNotification so changes
     * reach onCharacteristicChanged.
     */
    public void enableNotify() {
        synchronized (this) {
            if (mBluetoothGatt == null || mUUIDServiceId == null || mUUIDNotifyId == null) {
                return;
            }
            BluetoothGattCharacteristic bluetoothGattCharacteristic =
                    mBluetoothGatt.getService(mUUIDServiceId).getCharacteristic(mUUIDNotifyId);
            if (bluetoothGattCharacteristic == null) {
                Log.e(TAG, "UUID_Characteristic_notify is null!");
            }
            for (BluetoothGattDescriptor descriptor : bluetoothGattCharacteristic.getDescriptors()) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                mBluetoothGatt.writeDescriptor(descriptor);
            }
            boolean notifyTran =
                    mBluetoothGatt.setCharacteristicNotification(bluetoothGattCharacteristic, true);
            if (mBluetoothGatt == null) {
                Log.e(TAG, "mBluetoothGatt is null!");
            }
            Log.d(TAG, String.format("[%s] enable Notify %b", mUUIDNotifyId.toString(),
                    notifyTran));
        }
    }

    public BleStatus getBleStatus() {
        return mBleStatus;
    }

    /**
     * Non-null only in SERVICES_DISCOVERED; for example, during CONNECTED, before discovery
     * finishes, it returns null.
     */
    public String getConnectMac() {
        if (mBleStatus != BleStatus.SERVICES_DISCOVERED) {
            return null;
        }
        return mDeviceAddress;
    }

    /**
     * Subscribed to Object, so every event posted on the default bus arrives here, including this
     * class's own BleStatusEvent. Only an event whose class name keys a pending retry cancels that
     * retry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onEventMainThread(Object event) {
        if (mRetryCmdMap.containsKey(event.getClass().getName())) {
            cancelRetryCmd(event.getClass().getName());
        }
    }

    /**
     * Uses "dumbbell" as the scan name filter.
     */
    public void scanConnect(String deviceMAC) {
        scanConnect(deviceMAC, "dumbbell");
    }

    public void scanConnect(final String deviceMAC, String name) {
        // A null or empty name becomes an empty filter string.
        String nameFilter = !TextUtils.isEmpty(name) ? name : "";
        bleScannerManager.startScan(nameFilter, new BleScannerManager.ScanResultLintener() {
            @Override
            public void onDeviceFound(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
                if (!TextUtils.isEmpty(bluetoothDevice.getAddress())) {
                    // Compared with String.equals, so the MAC must match exactly, including letter
                    // case.
                    if (bluetoothDevice.getAddress().equals(deviceMAC)) {
                        if (bleScannerManager != null) {
                            bleScannerManager.stopScan();
                        }
                        // Clears any earlier GATT and pending retries before the new connection
                        // replaces mBluetoothGatt.
                        closeBluetoothGatt();
                        mBluetoothGatt = bluetoothDevice.connectGatt(mContext, false,
                                mBluetoothGattCallback);
                        Log.d(TAG, "Trying to create a new connection.");
                        mDeviceAddress = bluetoothDevice.getAddress();
                        setBleStatus(BleStatus.CONNECTING);
                    }
                }
            }

            @Override
            public void onScanTimeOut() {
                setBleStatus(BleStatus.DEVICENOTFOUNT);
            }
        });
    }

    /**
     * Each status set here is both stored and posted, and subscribers read it from the event.
     */
    public synchronized void setBleStatus(BleStatus status) {
        Log.d(TAG, "Move It Ble Status:" + status);
        mBleStatus = status;
        EventBus.getDefault().post(new BleStatusEvent(mBleStatus));
    }

    /**
     * Silently drops the command until discovery has set the service and write UUIDs. A false
     * writeCharacteristic result is only logged, with no retry here, so commands that need a reply
     * go through writeWaitRespCMD.
     */
    public synchronized void write(byte[] cmdData) {
        if (mBluetoothGatt == null || mUUIDServiceId == null || mUUIDCharectWriteId == null) {
            return;
        }
        mCacheCmdData = cmdData;
        BluetoothGattService service = mBluetoothGatt.getService(mUUIDServiceId);
        if (service != null) {
            BluetoothGattCharacteristic bluetoothGattCharacteristic =
                    service.getCharacteristic(mUUIDCharectWriteId);
            if (bluetoothGattCharacteristic != null) {
                bluetoothGattCharacteristic.setValue(cmdData);
                boolean writeResult = mBluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic);
                Log.d(TAG, "mUUIDCharectWriteId:" + mUUIDCharectWriteId);
                if (!writeResult) {
                    Log.e(TAG, ByteUtils.byte2String(cmdData) + "write ret false on " +
                            mUUIDCharectWriteId);
                }
            }
        }
    }

    /**
     * 不同的cmd，需要不同的Class
     */
    public synchronized void writeWaitRespCMD(byte[] cmdData, Class eventClass) {
        // Without a GATT no proxy is created, so nothing is sent. With a GATT but no UUIDs yet,
        // the proxy's early ticks are dropped by write(), and only the ticks left within its 10
        // attempts can reach the device once discovery finishes.
        if (mBluetoothGatt == null) {
            return;
        }
        // Replaces any pending retry for the same event class, so a repeated request restarts the
        // count at zero instead of stacking timers.
        cancelRetryCmd(eventClass.getName());
        CmdRetryProxy cmdRetryProxy = new CmdRetryProxy(cmdData, eventClass);
        mRetryCmdMap.put(eventClass.getName(), cmdRetryProxy);
        cmdRetryProxy.start();
    }

}
