/*
 * Opens a screen whose only added content is a DeviceStatusFragment placed in the frameContainer
 * of the frame_layout layout.
 */
package com.obmevia.virgotv.features.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseActivity;
import com.obmevia.virgotv.features.device.fragment.DeviceStatusFragment;

public class DeviceStatusActivity extends BaseActivity {

    /**
     * Does nothing for a null context; otherwise starts this activity with an explicit intent and
     * no extras.
     */
    public static void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, DeviceStatusActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            // A new fragment instance is added and committed, and no reference to it is kept.
            fm.beginTransaction().add(R.id.frameContainer, DeviceStatusFragment.newInstance()).commit();
        }
    }
}
