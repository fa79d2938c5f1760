/*
 * Hosts a SelectWeightFragment in the frame container and hands it the sex and height values that
 * start put in the launch intent.
 */
package com.obmevia.virgotv.features.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseActivity;
import com.obmevia.virgotv.features.user.fragment.SelectWeightFragment;

public class SelectWeightActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);

        // Missing extras become sex 1 and height -1, so a launch without start gives the fragment
        // those values.
        int sex = getIntent().getIntExtra("sex", 1);
        int height = getIntent().getIntExtra("height", -1);
        FragmentManager manager = getSupportFragmentManager();
        if (manager != null) {
            SelectWeightFragment fragment = SelectWeightFragment.newInstance();
            fragment.setSex(sex);
            fragment.setHeight(height);
            manager.beginTransaction().add(R.id.frameContainer, fragment).commit();
        }
    }

    /**
     * Both ints go in under "sex" and "height", the keys onCreate reads; a null activity starts
     * nothing.
     */
    public static void start(Activity activity, int sex, int height) {
        if (activity != null) {
            Intent intent = new Intent(activity, SelectWeightActivity.class);
            intent.putExtra("sex", sex);
            intent.putExtra("height", height);
            activity.startActivity(intent);
        }
    }
}
