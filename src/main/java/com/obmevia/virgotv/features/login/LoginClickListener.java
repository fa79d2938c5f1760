/*
 * Forwards clicks from a bound view in LoginActivity to its onClick; ButterKnife's debouncing base
 * lets only the first of a quick burst of clicks reach doClick.
 */
package com.obmevia.virgotv.features.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {
    final LoginActivity target;
    final LoginActivity_ViewBinding binding;

    LoginClickListener(LoginActivity_ViewBinding loginActivity_ViewBinding, LoginActivity loginActivity) {
        this.binding = loginActivity_ViewBinding;
        this.target = loginActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick();
    }
}
