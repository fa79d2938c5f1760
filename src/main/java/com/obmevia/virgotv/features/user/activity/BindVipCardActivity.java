/*
 * Hosts a BindVipCardFragment in the frame layout and gives it the string that start stored under
 * the "phone_num" key.
 */
package com.obmevia.virgotv.features.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseActivity;
import com.obmevia.virgotv.features.user.fragment.BindVipCardFragment;

public class BindVipCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);
        FragmentManager manager = getSupportFragmentManager();

        // Read under "phone_num", the same key start writes, then passed to the fragment through
        // setTvCode; it is null if the extra is absent.
        String code = getIntent().getStringExtra("phone_num");

        if (manager != null) {
            BindVipCardFragment fragment = BindVipCardFragment.newInstance();
            fragment.setTvCode(code);
            manager.beginTransaction().add(R.id.frameContainer, fragment).commit();

        }
    }

    /**
     * Ignores a null activity; otherwise it launches with a plain start and no result.
     */
    public static void start(Activity activity, String phone) {
        if (activity != null) {
            Intent intent = new Intent(activity, BindVipCardActivity.class);
            intent.putExtra("phone_num", phone);
            activity.startActivity(intent);
        }
    }
}
