/*
 * Hosts a UserInfoFragment in the frame container. The screen is opened for a result, so the
 * caller's onActivityResult runs when it closes.
 */
package com.obmevia.virgotv.features.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseActivity;
import com.obmevia.virgotv.features.user.fragment.UserInfoFragment;

public class UserInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);
        FragmentManager manager = getSupportFragmentManager();
        if (manager != null) {
            manager.beginTransaction().add(R.id.frameContainer, UserInfoFragment.newInstance()).commit();
        }
    }

    /**
     * Request code 32 comes back to the caller's onActivityResult when this screen finishes; a
     * null activity starts nothing.
     */
    public static void startForResult(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, UserInfoActivity.class);
            activity.startActivityForResult(intent, 32);
        }
    }
}
