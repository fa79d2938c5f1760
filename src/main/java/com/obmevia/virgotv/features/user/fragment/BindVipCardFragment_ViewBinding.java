/*
 * Connects BindVipCardFragment to its layout: it fills keyBoardView, mInputTv and mVipErrorLl by
 * id and installs a BindVipCardClickListener on activeLl. unbind reverses this, and a second call
 * throws.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.features.user.view.KeyBoardView;

public class BindVipCardFragment_ViewBinding implements Unbinder {

    private BindVipCardFragment target;
    private View activeView;

    public BindVipCardFragment_ViewBinding(BindVipCardFragment target, View source) {
        this.target = target;
        // Each lookup throws if its id is absent from the layout or the view has a different type.
        target.keyBoardView = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyBoardView'", KeyBoardView.class);
        target.mInputTv = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'mInputTv'", TextView.class);
        target.mVipErrorLl = Utils.findRequiredViewAsType(source, R.id.ll_vip_error, "field 'mVipErrorLl'", LinearLayout.class);
        // activeLl is needed only for its click, so it gets no fragment field; activeView keeps it
        // so unbind can remove the listener.
        View view = Utils.findRequiredView(source, R.id.activeLl, "method 'onViewClicked'");
        this.activeView = view;
        view.setOnClickListener(new BindVipCardClickListener(this, target));
    }

    @Override
    public void unbind() {
        BindVipCardFragment bindVipCardFragment = this.target;
        if (bindVipCardFragment != null) {
            this.target = null;
            bindVipCardFragment.keyBoardView = null;
            bindVipCardFragment.mInputTv = null;
            bindVipCardFragment.mVipErrorLl = null;
            // Removing the listener drops the button's reference to this binding and the fragment
            // before activeView is forgotten.
            this.activeView.setOnClickListener(null);
            this.activeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
