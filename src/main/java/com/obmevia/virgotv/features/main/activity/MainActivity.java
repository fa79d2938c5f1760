/*
 * Hosts MainFragment in a frame layout and turns app-wide EventBus events into navigation. A
 * logout relaunches this screen and opens login, and a login request opens login. A device event
 * opens Bluetooth settings, device status or device binding, and a dumbbell-series event refreshes
 * the fragment's user info. Registration with EventBus in onCreate is paired with unregistering in
 * onDestroy; at creation the OS version, BLE and memory are also checked, and a dialog whose close
 * finishes the activity is shown when they fall short. The back key toggles an exit confirmation.
 */
package com.obmevia.virgotv.features.main.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.obmevia.controller.event.dumbbell.DeviceBingEvent;
import com.obmevia.controller.event.dumbbell.DumbbellSeriesEvent;
import com.obmevia.controller.event.login.LogoutEvent;
import com.obmevia.controller.event.login.ToLoginEvent;
import com.obmevia.controller.utils.BluetoothUtils;
import com.obmevia.controller.utils.ToastUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseActivity;
import com.obmevia.virgotv.common.customview.CustomDialog;
import com.obmevia.virgotv.common.customview.MoveItDialog;
import com.obmevia.virgotv.features.device.activity.DeviceBindActivity;
import com.obmevia.virgotv.features.device.activity.DeviceStatusActivity;
import com.obmevia.virgotv.features.login.LoginActivity;
import com.obmevia.virgotv.features.main.fragment.MainFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    /**
     * Exit prompt now on screen, or null; onKeyDown uses it to decide whether back shows or hides
     * the prompt.
     */
    private CustomDialog exitDialog;
    /**
     * Set in onCreate only when a fragment manager is available, so every use checks it for null.
     */
    private MainFragment fragment;

    // Shows the unsupported-device dialog when the system is too old, has no BLE or too little memory
    private boolean checkBleAndMemory() {
        boolean unsupported = false;
        float totalMemory = 0.0f;
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // totalMem is in bytes; dividing by 1000 and then by 1048576 gives the value compared
            // with 0.9 below. For example, 1073741824 bytes gives 1.024 and passes, while
            // 536870912 bytes gives 0.512 and fails.
            totalMemory = (((float) memoryInfo.totalMem) * 0.001f) / 1024.0f / 1024.0f;
        }
        // If no ActivityManager is available, totalMemory stays 0, so the device counts as
        // unsupported.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !BluetoothUtils.isBleSupported() || totalMemory < 0.9f) {
            unsupported = true;
        }
        if (unsupported) {
            MoveItDialog moveItDialog = new MoveItDialog(this, Build.VERSION.RELEASE);
            moveItDialog.setCloseListener(new DialogCloseListener(this,moveItDialog));
            moveItDialog.show();
        }
        return !unsupported;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(LogoutEvent logoutEvent) {
        if (logoutEvent != null) {
            // MainActivity is started first and LoginActivity second, so the login screen is the
            // last launch requested.
            start(this);
            LoginActivity.start(this);
        }
    }

    public static void start(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, MainActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only request codes 16 and 32 refresh user info; they pass true to refreshUserInfo, while
        // onNewIntent passes false.
        if (requestCode == 16 || requestCode == 32) {
            MainFragment mainFragment = this.fragment;
            if (mainFragment != null) {
                mainFragment.refreshUserInfo(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(DumbbellSeriesEvent dumbbellSeriesEvent) {
        if (dumbbellSeriesEvent != null && this.fragment != null) {
            this.fragment.refreshUserInfo(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toDeviceBing(DeviceBingEvent deviceBingEvent) {
        if (deviceBingEvent != null) {
            // Checks run in order: BLE support, then whether Bluetooth is on (opening its settings
            // if not), then whether the account already has a grip model, which picks the status
            // screen over the binding screen.
            if (!BluetoothUtils.isBleSupported()) {
                ToastUtils.show("您的设备不支持蓝牙");
            } else if (!BluetoothUtils.isBleOpen()) {
                ToastUtils.show(R.string.str_bluetooth_off);
                BluetoothUtils.startBleSettingActivity(this);
            } else if (getAccount().getGripModel() != null) {
                DeviceStatusActivity.start(this);
            } else {
                DeviceBindActivity.start(this);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toLogin(ToLoginEvent toLoginEvent) {
        if (toLoginEvent != null) {
            LoginActivity.start(this);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.frame_layout);
        // Registering before the fragment is added means events can arrive while fragment is still
        // null, which is why the subscribers check it.
        EventBus.getDefault().register(this);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null) {
            this.fragment = MainFragment.newInstance();
            supportFragmentManager.beginTransaction().add(R.id.frameContainer, this.fragment).commit();
        }
        checkBleAndMemory();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Every key other than back takes the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        // Back never reaches the default handling here: a press while the prompt is showing hides
        // it, and otherwise a new prompt is built.
        if (this.exitDialog != null && this.exitDialog.isShowing()) {
            this.exitDialog.dismiss();
            this.exitDialog = null;
            return false;
        }
        this.exitDialog = new CustomDialog(this, R.style.dialog, new ExitDialogListener(this));
        this.exitDialog.setTitleText(getString(R.string.str_hint));
        this.exitDialog.setContent("是否退出应用？");
        this.exitDialog.setCancelText("取消");
        this.exitDialog.setSubmitText("确定");
        this.exitDialog.show();
        return false;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (this.fragment != null) {
            this.fragment.refreshUserInfo(false);
        }
    }
}
