/*
 * Opens a screen holding an OpenVipSuccessFragment in the frame container, started so that the
 * caller can get a result back.
 */
package com.obmevia.virgotv.features.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseActivity;
import com.obmevia.virgotv.features.user.fragment.OpenVipSuccessFragment;

public class OpenVipSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);
        FragmentManager manager = getSupportFragmentManager();
        if (manager != null) {
            manager.beginTransaction().add(R.id.frameContainer, OpenVipSuccessFragment.newInstance()).commit();
        }
    }


    /**
     * Request code 48 comes back to the caller's onActivityResult, which can tell this screen
     * apart by that code; a null activity starts nothing.
     */
    public static void startForResult(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, OpenVipSuccessActivity.class);
            activity.startActivityForResult(intent, 48);
        }
    }
}
