/*
 * Hosts a BindVipCaptchaFragment in the frame layout and hands it the area code and phone number
 * that start put into the launch intent under the keys "code" and "phone_num".
 */
package com.obmevia.virgotv.features.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseActivity;
import com.obmevia.virgotv.features.user.fragment.BindVipCaptchaFragment;

public class BindVipCaptchaActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);

        FragmentManager manager = getSupportFragmentManager();
        // These key names must match the ones start writes; a missing extra reaches the fragment
        // as null.
        String areaCode = getIntent().getStringExtra("code");
        String phone = getIntent().getStringExtra("phone_num");
        if (manager != null) {
            BindVipCaptchaFragment fragment = BindVipCaptchaFragment.newInstance();
            fragment.setAreaCode(areaCode);
            fragment.setPhoneNumber(phone);
            manager.beginTransaction().add(R.id.frameContainer, fragment).commit();

        }
    }

    /**
     * Does nothing for a null activity; otherwise it opens the screen with no result expected.
     */
    public static void start(Activity activity, String areaCode, String phone) {
        if (activity != null) {
            Intent intent = new Intent(activity, BindVipCaptchaActivity.class);
            intent.putExtra("code", areaCode);
            intent.putExtra("phone_num", phone);
            activity.startActivity(intent);
        }
    }
}
