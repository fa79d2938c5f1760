/*
 * Base for the app's activities. It binds ButterKnife views whenever content is set and unbinds
 * them in onDestroy. It forwards touch, pause and resume to Bugtags. It watches connectivity only
 * while resumed: a receiver is registered in onResume and unregistered in onPause, and it compares
 * each change with the last known state. It calls onNetworkRestored only when the network goes
 * from unavailable to available. On a restore from saved state, onCreate removes every fragment
 * the system re-created.
 */
package com.obmevia.virgotv.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bugtags.library.Bugtags;
import com.obmevia.controller.account.Account;
import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.utils.NetworkUtils;

import java.util.List;

public abstract class BaseActivity extends FragmentActivity {

    private Unbinder unbinder;

    /**
     * Looks up the logged-in account from the AccountManager singleton on every call; nothing is
     * stored here.
     */
    public final Account getAccount() {
        return AccountManager.getInstance().getLoginAccount();
    }

    /**
     * Set in onCreate and updated by each connectivity broadcast; changes that happen while paused
     * are not seen.
     */
    private boolean networkAvailable;
    private ConnectivityReceiver connectivityReceiver;

    /**
     * 监听网络状态
     */
    private class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
                boolean networkStatus = NetworkUtils.isNetworkAvailable(getApplicationContext());
                // Example: stored false and now true runs the hook; true to true, or any change to
                // false, only updates the stored value.
                if (!networkAvailable && networkStatus) {
                    onNetworkRestored();
                }
                networkAvailable = networkStatus;
            }
        }
    }

    /**
     * Empty hook for subclasses, called from the receiver's onReceive on the main thread.
     */
    protected void onNetworkRestored() {
    }

    private void registerConnectivityReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.setPriority(1000);
            // A fresh receiver is made on each resume; the field keeps the latest one, which
            // onPause unregisters.
            connectivityReceiver = new ConnectivityReceiver();
            registerReceiver(connectivityReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterConnectivityReceiver() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, and the catch absorbs it.
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 状态恢复时，移除系统自动恢复的所有 Fragment
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager == null) {
                // Returning here skips setting networkAvailable, so it stays false and the first
                // broadcast that sees a network calls onNetworkRestored.
                return;
            }
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null && !fragments.isEmpty()) {
                for (Fragment f : fragments) {
                    // Each fragment is removed in its own transaction; commit is asynchronous, so
                    // the removals happen after onCreate returns.
                    fragmentManager.beginTransaction().remove(f).commit();
                }
            }
        }
        networkAvailable = NetworkUtils.isNetworkAvailable(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Unbinding comes before super so the bound views are released while the activity still
        // exists.
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
        unregisterConnectivityReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bugtags.onResume(this);
        registerConnectivityReceiver();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs after the view is set, so ButterKnife can find the views it binds.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        unbinder = ButterKnife.bind(this);
    }

}
