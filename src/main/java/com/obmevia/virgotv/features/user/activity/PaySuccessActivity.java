/*
 * Shows a PaySuccessFragment that the back button cannot dismiss, launched for a result under
 * request code 32.
 */
package com.obmevia.virgotv.features.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseActivity;
import com.obmevia.virgotv.features.user.fragment.PaySuccessFragment;

public class PaySuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);
        FragmentManager manager = getSupportFragmentManager();
        if (manager != null) {
            manager.beginTransaction().add(R.id.frameContainer, PaySuccessFragment.newInstance()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        //禁用返回键
    }

    /**
     * context must be a non-null Activity, because the intent needs it and the cast to Activity
     * fails for anything else. Code 32 is the one PaymentActivity checks before passing success
     * upward.
     */
    public static void startForResult(Context context) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        ((Activity) context).startActivityForResult(intent, 32);
    }
}
