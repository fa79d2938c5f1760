/*
 * Base for fragments. It inflates the layout from getLayoutId without attaching it to the
 * container, binds ButterKnife to that view, and unbinds in onDestroyView, so bindings last only
 * as long as each view.
 */
package com.obmevia.virgotv.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obmevia.controller.account.Account;
import com.obmevia.controller.account.AccountManager;

public abstract class BaseFragment extends Fragment {

    /**
     * Must return a layout resource id; it is called on every onCreateView.
     */
    protected abstract int getLayoutId();

    private Unbinder unbinder;

    public final Account getAccount() {
        return AccountManager.getInstance().getLoginAccount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }


}
