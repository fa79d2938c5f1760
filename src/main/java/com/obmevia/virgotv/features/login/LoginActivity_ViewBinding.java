/*
 * Connects the layout's views to LoginActivity's fields and routes clicks on the refresh view to a
 * LoginClickListener; unbind reverses this. Every lookup is required, so a layout missing any of
 * these ids fails during binding with an exception naming the field, rather than leaving the field
 * null.
 */
package com.obmevia.virgotv.features.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here means the bindings are already gone.
     */
    private LoginActivity target;
    /**
     * Kept so unbind can remove the click listener after the activity's refresh field has been
     * cleared.
     */
    private View refreshView;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
        // The refresh view is looked up once and used both as the field and as the click target,
        // which is why the message names both.
        View view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onClick'");
        target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", LinearLayout.class);
        refreshView = view;
        view.setOnClickListener(new LoginClickListener(this, target));
        target.lyCode = Utils.findRequiredViewAsType(source, R.id.ly_code, "field 'lyCode'", LinearLayout.class);
        target.lyLoading = Utils.findRequiredViewAsType(source, R.id.ly_loading, "field 'lyLoading'", LinearLayout.class);
        target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
        target.mRefreshIv = Utils.findRequiredViewAsType(source, R.id.refreshIv, "field 'mRefreshIv'", ImageView.class);
        target.tvLoginOne = Utils.findRequiredViewAsType(source, R.id.tv_login_one, "field 'tvLoginOne'", TextView.class);
        target.tvLoginOneMore = Utils.findRequiredViewAsType(source, R.id.tv_login_one_more, "field 'tvLoginOneMore'", TextView.class);
        target.tvLoginTwo = Utils.findRequiredViewAsType(source, R.id.tv_login_two, "field 'tvLoginTwo'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second call throws, so each binding is unbound at most once. The target is detached
        // before its fields are nulled.
        LoginActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.iv3 = null;
            target.refresh = null;
            target.lyCode = null;
            target.lyLoading = null;
            target.progressBar2 = null;
            target.mRefreshIv = null;
            target.tvLoginOne = null;
            target.tvLoginOneMore = null;
            target.tvLoginTwo = null;
            refreshView.setOnClickListener(null);
            refreshView = null;
        }
    }
}
