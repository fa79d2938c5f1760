/*
 * Only clicks that pass ButterKnife's debounce reach doClick, which forwards the view to
 * UserInfoFragment.onViewClicked. Both fields are final and set once at construction.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced binding for the logout button. It routes to the same onViewClicked as the go-to-main
 * button, which tells the views apart by the view passed.
 */
class UserInfoLogoutClickListener extends DebouncingOnClickListener {
    final UserInfoFragment_ViewBinding binding;
    final UserInfoFragment fragment;

    UserInfoLogoutClickListener(UserInfoFragment_ViewBinding binding, UserInfoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
