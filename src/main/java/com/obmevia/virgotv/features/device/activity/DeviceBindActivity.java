/*
 * Opens a screen holding DeviceBindFragment. After a permission request with code 10003, it either
 * shows a toast or asks that fragment to check permissions and scan.
 */
package com.obmevia.virgotv.features.device.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.obmevia.controller.utils.ToastUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseActivity;
import com.obmevia.virgotv.features.device.fragment.DeviceBindFragment;

public class DeviceBindActivity extends BaseActivity {
    private DeviceBindFragment bindFragment;

    /**
     * A null context is ignored, so nothing starts.
     */
    public static void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, DeviceBindActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            bindFragment = DeviceBindFragment.newInstance();
            // The fragment is also kept in bindFragment so the permission callback can reach it
            // later.
            fm.beginTransaction().add(R.id.frameContainer, bindFragment).commit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //如果没有定位权限，则不开始搜索
        if (requestCode == 10003) {
            // Any single denied result shows the toast and returns before scanning. An empty
            // grantResults array skips the loop, so the scan still starts.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    ToastUtils.show(R.string.str_location_permission_error);
                    return;
                }
            }
            bindFragment.checkPermissionAndScan();
        }
    }
}
