package com.obmevia.virgotv.features.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseActivity;
import com.obmevia.virgotv.features.user.fragment.OpenVipFragment;

public class OpenVipActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);
        FragmentManager manager = getSupportFragmentManager();

        if (manager != null) {
            manager.beginTransaction().add(R.id.frameContainer, OpenVipFragment.newInstance()).commit();
        }
    }


    /**
     * Uses request code 64. The caller's onActivityResult must match 64, which differs from the 48
     * and 32 used by other screens here.
     */
    public static void startForResult(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, OpenVipActivity.class);
            activity.startActivityForResult(intent, 64);
        }
    }

    /**
     * Starts the screen without a result, for callers that hold only a Context. Does nothing when
     * context is null. A context that is not an Activity starts it in a new task.
     */
    public static void startFromContext(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, OpenVipActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
