/*
 * Screen that scans for dumbbells over Bluetooth and lets the user bind one from a list.
 * onViewCreated builds the list and its adapter, then either sends the user to Bluetooth settings
 * or checks the location permission and starts a scan. startScan clears the list, spins the
 * refresh icon and hands results to a scan listener. A CONNECTED BLE event makes the fragment
 * close the GATT connection and ask the adapter to bind the selected device, while failure states
 * show a toast and hide the loading dialog. onDestroy stops the animation and scan, unregisters
 * from EventBus and closes the GATT connection.
 */
package com.obmevia.virgotv.features.device.fragment;

import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmevia.controller.ble.core.BleManager;
import com.obmevia.controller.ble.core.BleStatus;
import com.obmevia.controller.ble.scan.BleScannerManager;
import com.obmevia.controller.event.ble.BleStatusEvent;
import com.obmevia.controller.utils.BluetoothUtils;
import com.obmevia.controller.utils.DensityUtils;
import com.obmevia.controller.utils.ToastUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseFragment;
import com.obmevia.virgotv.common.customview.NetworkProgressDialog;
import com.obmevia.virgotv.common.customview.ShadowDrawable;
import com.obmevia.virgotv.features.device.adapter.DeviceListAdapter;
import com.xiaomi.mistatistic.sdk.MiStatInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceBindFragment extends BaseFragment {

    @BindView(R.id.iv_refresh)
    ImageView mRefreshIV;
    @BindView(R.id.retryTv)
    TextView mRetryTV;
    @BindView(R.id.tipTv)
    TextView mTipTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    DeviceListAdapter adapter;

    /**
     * Created in onCreate and kept for the fragment's life; onViewClicked uses it to ignore retry
     * clicks while a scan runs.
     */
    private BleScannerManager scanner;
    private NetworkProgressDialog loadingDialog;

    /**
     * Non-null only from startRefreshAnimation until cancelAnimation, which nulls it so the next
     * scan builds a new animator.
     */
    private ObjectAnimator refreshAnimator;

    /* 重试事件	*/
    private View.OnFocusChangeListener retryFocusListener = new RetryFocusListener(this);

    public static DeviceBindFragment newInstance() {

        return new DeviceBindFragment();
    }

    final void cancelAnimation() {
        if (refreshAnimator != null) {
            refreshAnimator.cancel();
            refreshAnimator = null;
        }
    }

    @BindView(R.id.retryLl)
    LinearLayout mRetryLl;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onBleEvent receives events for the
        // whole fragment lifetime.
        EventBus.getDefault().register(this);
        if (scanner == null) {
            scanner = new BleScannerManager();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_bind;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelAnimation();
        stopScan();
        EventBus.getDefault().unregister(this);
        BleManager.getInstance().closeBluetoothGatt();
    }

    @Override
    public void onDestroyView() {
        // 取消重试监听事件
        mRetryLl.setOnFocusChangeListener(null);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        MiStatInterface.recordPageEnd();
    }

    @Override
    public void onResume() {
        super.onResume();
        MiStatInterface.recordPageStart(getActivity(), "MOVE_TV_DEVICES");
    }

    @OnClick(R.id.retryLl)
    public void onViewClicked() {
        // A retry while the scanner reports a running scan is ignored, so taps cannot restart a
        // scan part-way.
        if (scanner.isScanning()) {
            return;
        }
        checkPermissionAndScan();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getContext().getResources().getDrawable(R.drawable.device_decoration));
        mRecyclerView.addItemDecoration(decoration);
        // The adapter gets the activity so its success dialog can be shown and then finish that
        // activity.
        adapter = new DeviceListAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnFocusChangeListener(new DeviceBindFocusListener(this));
        adapter.setBindStateListener(new DeviceBindAdapterListener(this));
        ShadowDrawable.apply(mRetryLl, Color.parseColor("#33FFFFFF"),
                DensityUtils.dpToPx(3),
                Color.parseColor("#99000000"),
                DensityUtils.dpToPx(2), 0, DensityUtils.dpToPx(1));
        mRetryLl.setOnFocusChangeListener(retryFocusListener);
        // Focus starts on the device list rather than on the retry row.
        mRecyclerView.requestFocus();
        // With Bluetooth off no scan starts here; the user is sent to Bluetooth settings, and a
        // later retry tap runs the permission check and scan.
        if (!BluetoothUtils.isBleOpen() && getActivity() != null) {
            ToastUtils.show(R.string.str_bluetooth_off);
            BluetoothUtils.startBleSettingActivity(getActivity());
        } else {
            checkPermissionAndScan();
        }
    }

    private void startRefreshAnimation() {
        // An animation that is already running is kept, so repeated scans do not stack animators.
        if (refreshAnimator != null && refreshAnimator.isRunning()) {
            return;
        }
        mRetryTV.setText("搜索中...");
        // One full turn every 600 ms, repeated without end until the animator is cancelled.
        refreshAnimator = ObjectAnimator.ofFloat(mRefreshIV, "rotation", 0, 360);
        refreshAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        refreshAnimator.setDuration(600);
        refreshAnimator.start();
        refreshAnimator.addListener(new DeviceBindAnimatorListener(this));
    }

    private void startScan() {
        // Any scan still running is stopped first, and the list is emptied so each scan starts
        // from no devices.
        stopScan();
        adapter.setDevices(null);
        mTipTv.setText(getString(R.string.str_scanning_device));
        startRefreshAnimation(); // 刷新动画
        scanner.startScan("dumbbell", new DeviceBindScanListener(this));
    }


    final void stopScan() {
        if (scanner != null) {
            scanner.stopScan();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void checkPermissionAndScan() {
        // From API 23, coarse location must be granted at run time before scanning; without it,
        // the permission is requested from the activity and this call returns without scanning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity() != null) {
                if (getActivity().checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    //如果 API level 是大于等于 23(Android 6.0) 时
                    //判断是否具有权限；如果没有则申请权限
                    getActivity().requestPermissions(new String[]{
                            android.Manifest.permission.ACCESS_COARSE_LOCATION}, 10003);
                    return;
                }
            }
        }
        // Reached on older API levels, when the activity is null, or when the permission is
        // already granted.
        startScan();
    }

    public void showLoading() {
        // The dialog is built once and reused on later calls, and the user cannot cancel it.
        if (loadingDialog == null && getActivity() != null) {
            //加载提示弹窗
            loadingDialog = NetworkProgressDialog
                    .create(getActivity(), R.string.bind_device);
            loadingDialog.setCancelable(false);
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleStatusEvent event) {
        if (event != null && event.bleStatus != null) {
            BleStatus status = event.bleStatus;
            if (status == BleStatus.CONNECTED) {
                // On CONNECTED, the GATT connection is closed before the bind request is sent;
                // bindDumbbell itself skips the call when nothing is selected or a bind is in
                // flight.
                BleManager.getInstance().closeBluetoothGatt();
                if (adapter != null) {
                    adapter.bindDumbbell();
                }
            } else if (status == BleStatus.CONNECT_FAILED
                    || status == BleStatus.DISCONNECTED
                    || status == BleStatus.STATE_OFF) {
                ToastUtils.show(R.string.connect_bluetooth_failed);
                dismissLoading();
            }
        }
    }
}
