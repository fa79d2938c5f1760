/*
 * Debounced ButterKnife binding on UserInfoFragment. doClick hands the view to onViewClicked,
 * which UserInfoLogoutClickListener also calls, so the fragment picks the action by view.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click: further clicks are ignored until the reset posted to the main thread has run.
 * onViewClicked branches on the view.
 */
class UserInfoGoToMainClickListener extends DebouncingOnClickListener {
    final UserInfoFragment_ViewBinding binding;
    final UserInfoFragment fragment;

    UserInfoGoToMainClickListener(UserInfoFragment_ViewBinding binding, UserInfoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
