/*
 * Binds WxScanLoginActivity's views by id and forwards refresh clicks to a WxScanClickListener;
 * unbind undoes both. Each lookup is required, so a layout lacking any id fails at bind time with
 * a message naming the field.
 */
package com.obmevia.virgotv.features.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;

public class WxScanLoginActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value is how a repeated unbind is detected.
     */
    private WxScanLoginActivity target;
    /**
     * Held separately so the click listener can still be removed after the target's refresh field
     * is cleared.
     */
    private View refreshView;

    public WxScanLoginActivity_ViewBinding(WxScanLoginActivity target, View source) {
        this.target = target;
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onClick'");
        target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", LinearLayout.class);
        refreshView = view;
        view.setOnClickListener(new WxScanClickListener(this, target));
        target.lyCode = Utils.findRequiredViewAsType(source, R.id.ly_code, "field 'lyCode'", LinearLayout.class);
        target.lyLoading = Utils.findRequiredViewAsType(source, R.id.ly_loading, "field 'lyLoading'", LinearLayout.class);
        target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
        target.mRefreshIv = Utils.findRequiredViewAsType(source, R.id.refreshIv, "field 'mRefreshIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        WxScanLoginActivity target = this.target;
        // Unbinding twice throws IllegalStateException. The target is detached before any of its
        // fields are cleared.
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
            refreshView.setOnClickListener(null);
            refreshView = null;
        }
    }
}
