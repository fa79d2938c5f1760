/*
 * Opens a screen that shows only a VipProtocolFragment in the frame container. No extras are read,
 * and no result is returned to the caller.
 */
package com.obmevia.virgotv.features.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseActivity;
import com.obmevia.virgotv.features.user.fragment.VipProtocolFragment;

public class VipProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);
        FragmentManager manager = getSupportFragmentManager();
        if (manager != null) {
            manager.beginTransaction().add(R.id.frameContainer, VipProtocolFragment.newInstance()).commit();
        }
    }

    /**
     * A null activity is ignored rather than being passed to the Intent constructor.
     */
    public static void start(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, VipProtocolActivity.class);
            activity.startActivity(intent);
        }
    }
}
