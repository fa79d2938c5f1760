/*
 * Hosts a SelectGenderFragment in the frame container and keeps the user on it by consuming the
 * back key.
 */
package com.obmevia.virgotv.features.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseActivity;
import com.obmevia.virgotv.features.user.fragment.SelectGenderFragment;

public class SelectGenderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);
        FragmentManager manager = getSupportFragmentManager();

        if (manager != null) {
            manager.beginTransaction().add(R.id.frameContainer, SelectGenderFragment.newInstance()).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the back press as handled, so super never sees it and the activity
        // stays open; all other keys take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //禁用返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A null activity starts nothing; no extras are sent.
     */
    public static void start(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, SelectGenderActivity.class);
            activity.startActivity(intent);
        }
    }
}
