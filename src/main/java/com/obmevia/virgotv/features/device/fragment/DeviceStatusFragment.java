/*
 * Shows the saved grip's details for a signed-in user and lets them refresh the details over BLE
 * or unbind the grip. A click on the status area starts a spinning icon, then either asks the
 * connected grip for firmware and battery data or connects to its address. Events from EventBus
 * finish the path: services discovered sends the same request, and the data reply stops the spin,
 * fills the labels and saves the values on the stored grip. Disconnect, failed connect or
 * Bluetooth off only stop the spin. Unbinding goes through DeviceController, and its result
 * listener clears the saved grip.
 */
package com.obmevia.virgotv.features.device.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmevia.controller.account.Account;
import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.ble.api.DumbbellApi;
import com.obmevia.controller.ble.core.BleManager;
import com.obmevia.controller.ble.core.BleStatus;
import com.obmevia.controller.event.ble.BleStatusEvent;
import com.obmevia.controller.event.ble.DumbbellFwverAndBatteryDataEvent;
import com.obmevia.controller.http.conroller.DeviceController;
import com.obmevia.controller.http.model.device.GripModel;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mistatistic.sdk.MiStatInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceStatusFragment extends BaseFragment {

    @BindView(R.id.nameTv)
    TextView mNameTv;
    @BindView(R.id.batteryTv)
    TextView mBatteryTv;
    @BindView(R.id.lastUserTv)
    TextView mLastUserTv;
    @BindView(R.id.firmVersionTv)
    TextView mFirmVersionTv;
    @BindView(R.id.macTv)
    TextView mMacTv;
    @BindView(R.id.viewStatusLL)
    View mViewStatusLL;
    @BindView(R.id.unBindTv)
    TextView mUnBindTv;

    /**
     * Created on the first unbind and reused after that.
     */
    private DeviceController deviceController;
    /**
     * Non-null only while the refresh spin runs; onViewClicked checks it to ignore clicks during a
     * refresh.
     */
    private ObjectAnimator animator;

    @BindView(R.id.clearIv)
    ImageView clearIv;

    public static DeviceStatusFragment newInstance() {
        return new DeviceStatusFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_status;
    }

    /**
     * Does nothing when no spin is running; clearing the field lets the next click start a fresh
     * animator.
     */
    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void startRotation() {
        // Turns once every 300 ms and keeps going until cancelAnimator runs, on a BLE failure,
        // when the data reply arrives, when there is no grip to connect or when the screen goes.
        animator = ObjectAnimator.ofFloat(clearIv, "rotation", 0f, 360.0f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Labels show the stored values until a refresh replaces them; visitors and accounts without a
     * grip keep the layout's defaults.
     */
    private void showGripInfo() {
        Account account = getAccount();
        if (account.isVistor() || account.getGripModel() == null) {
            return;
        }
        mNameTv.setText(account.getGripModel().getGripName());
        mBatteryTv.setText(account.getGripModel().getBattery());
        mLastUserTv.setText(account.getGripModel().getLastUserName());
        mFirmVersionTv.setText(account.getGripModel().getFwver());
        mMacTv.setText(account.getGripModel().getMac());
        mViewStatusLL.requestFocus();
    }

    /**
     * If the stored address matches BleManager's connected address, the request goes out at once;
     * otherwise a connect starts and the request follows from the SERVICES_DISCOVERED event. With
     * no grip nothing would end the spin, so it is stopped here.
     */
    private void connectGrip() {
        if (!getAccount().isVistor() && getAccount().getGripModel() != null) {
            GripModel gripModel = getAccount().getGripModel();
            if (gripModel.getMac().equals(BleManager.getInstance().getConnectMac())) {
                DumbbellApi.getFwverAndBatteryInfo();
            } else {
                BleManager.getInstance().connect(gripModel.getMac());
            }
        } else {
            cancelAnimator();
        }
    }

    /**
     * Visitors and accounts without a grip send nothing; on success the result listener clears the
     * saved grip and closes the activity.
     */
    private void unbindGrip() {
        if (!getAccount().isVistor() && getAccount().getGripModel() != null) {
            if (deviceController == null) {
                deviceController = new DeviceController();
            }
            deviceController.unBind(getAccount(), getAccount().getGripModel().getMac(), 4, new UnbindResultListener(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the whole fragment
        // lifetime, including after the view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stops the spin and drops the GATT connection as the screen goes.
        cancelAnimator();
        BleManager.getInstance().closeBluetoothGatt();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {

        // Exact class comparison, so subclasses of these events fall through both branches.
        if (event.getClass() == BleStatusEvent.class) {
            BleStatusEvent bleStatusEvent = (BleStatusEvent) event;
            // A usable connection completes the connect path started in connectGrip by sending the
            // data request.
            if (bleStatusEvent.bleStatus.equals(BleStatus.SERVICES_DISCOVERED)) {
                DumbbellApi.getFwverAndBatteryInfo();
            } else if (bleStatusEvent.bleStatus.equals(BleStatus.DISCONNECTED) ||
                    bleStatusEvent.bleStatus.equals(BleStatus.CONNECT_FAILED) ||
                    bleStatusEvent.bleStatus.equals(BleStatus.STATE_OFF)) {
                cancelAnimator();
            }
        } else if (event.getClass() == DumbbellFwverAndBatteryDataEvent.class) {
            DumbbellFwverAndBatteryDataEvent batteryEvent = ((DumbbellFwverAndBatteryDataEvent) event);
            // %d takes the level and %% adds a literal percent sign, so 87 becomes "87%".
            String battery = String.format("%d%%", batteryEvent.dumbbellFwverAndBatteryData.dumbellBattery);
            String fwver = batteryEvent.dumbbellFwverAndBatteryData.dumbbellFirmwareVer;
            cancelAnimator();
            // Events can arrive after the views are unbound, when these fields are null.
            if (mBatteryTv != null && mFirmVersionTv != null) {
                mBatteryTv.setText(battery);
                mFirmVersionTv.setText(fwver);
            }
            GripModel gripModel = getAccount().getGripModel();
            // With no bound grip there is nothing to store the values on.
            if (gripModel != null) {
                gripModel.setBattery(battery);
                gripModel.setFwver(fwver);
                // Saved so showGripInfo shows the refreshed values next time.
                AccountManager.getInstance().saveGrip(gripModel);
            }
        }
    }


    @OnClick({R.id.unBindTv, R.id.viewStatusLL})
    public void onViewClicked(View view) {
        // Nothing runs once the fragment is detached from its activity.
        if (getActivity() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.viewStatusLL:
                // A click during a running refresh is ignored, so the request and connect are not
                // repeated.
                if (animator != null && animator.isRunning()) {
                    return;
                }
                startRotation();
                connectGrip();
                break;
            case R.id.unBindTv:
                unbindGrip();
                // Both analytics counts are recorded even when unbindGrip sent nothing.
                MiStatInterface.recordCountEvent("UnBind_Click", "MOVE_TV_UNBIND");
                MobclickAgent.onEvent(getActivity(), "MOVE_TV_UNBIND");
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists because showGripInfo writes into the bound labels.
        showGripInfo();
    }
}
