/*
 * Hosts a SelectHeightFragment in the frame container and tells it the sex value that start put in
 * the launch intent.
 */
package com.obmevia.virgotv.features.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseActivity;
import com.obmevia.virgotv.features.user.fragment.SelectHeightFragment;

public class SelectHeightActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);
        // Falls back to 1 when the "sex" extra is missing, as happens when the activity is opened
        // without start.
        int sex = getIntent().getIntExtra("sex", 1);
        FragmentManager manager = getSupportFragmentManager();
        if (manager != null) {
            SelectHeightFragment fragment = new SelectHeightFragment();
            fragment.setSex(sex);
            manager.beginTransaction().add(R.id.frameContainer, fragment).commit();

        }
    }

    /**
     * sex is passed through unchanged under the "sex" key; a null activity starts nothing.
     */
    public static void start(Activity activity, int sex) {
        if (activity != null) {
            Intent intent = new Intent(activity, SelectHeightActivity.class);
            intent.putExtra("sex", sex);
            activity.startActivity(intent);
        }
    }
}
