/*
 * Connects BindVipCaptchaFragment to its layout. The constructor finds the keyboard, the resend
 * button, the tip text and the six code boxes by id, and installs a BindVipCaptchaClickListener on
 * the resend button. unbind sets each of those fields back to null, removes that click listener
 * and forgets the button. A second unbind throws.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.features.user.view.KeyBoardView;

public class BindVipCaptchaFragment_ViewBinding implements Unbinder {

    private BindVipCaptchaFragment target;
    private View captchaView;

    public BindVipCaptchaFragment_ViewBinding(BindVipCaptchaFragment target, View source) {
        this.target = target;
        // Any lookup here throws if its id is absent or, for typed lookups, if the view has
        // another type, so the fragment's layout must hold every id below.
        target.keyBoardView = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyBoardView'", KeyBoardView.class);
        // The resend button is looked up once as a plain View so the same object can be cast into
        // mGetCaptchaTv, kept in captchaView for unbind, and given the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_get_captcha, "field 'mGetCaptchaTv'" +
                " and method 'onViewClicked'");
        target.mGetCaptchaTv = Utils.castView(view, R.id.tv_get_captcha, "field 'mGetCaptchaTv'", TextView.class);
        this.captchaView = view;
        view.setOnClickListener(new BindVipCaptchaClickListener(this, target));
        target.mCaptchaTipTv = Utils.findRequiredViewAsType(source, R.id.tv_captcha_tip, "field 'mCaptchaTipTv'", TextView.class);
        target.mCodeFirst = Utils.findRequiredViewAsType(source, R.id.ed_code_first, "field 'mCodeFirst'", TextView.class);
        target.mCodeSecond = Utils.findRequiredViewAsType(source, R.id.ed_code_second, "field 'mCodeSecond'", TextView.class);
        target.mCodeThird = Utils.findRequiredViewAsType(source, R.id.ed_code_third, "field 'mCodeThird'", TextView.class);
        target.mCodeFourth = Utils.findRequiredViewAsType(source, R.id.ed_code_fourth, "field 'mCodeFourth'", TextView.class);
        target.mCodeFifth = Utils.findRequiredViewAsType(source, R.id.ed_code_fifth, "field 'mCodeFifth'", TextView.class);
        target.mCodeSixth = Utils.findRequiredViewAsType(source, R.id.ed_code_sixth, "field 'mCodeSixth'", TextView.class);
    }

    @Override
    public void unbind() {
        BindVipCaptchaFragment bindVipCaptchaFragment = this.target;
        if (bindVipCaptchaFragment != null) {
            this.target = null;
            bindVipCaptchaFragment.keyBoardView = null;
            bindVipCaptchaFragment.mGetCaptchaTv = null;
            bindVipCaptchaFragment.mCaptchaTipTv = null;
            bindVipCaptchaFragment.mCodeFirst = null;
            bindVipCaptchaFragment.mCodeSecond = null;
            bindVipCaptchaFragment.mCodeThird = null;
            bindVipCaptchaFragment.mCodeFourth = null;
            bindVipCaptchaFragment.mCodeFifth = null;
            bindVipCaptchaFragment.mCodeSixth = null;
            // The listener is removed before the reference is dropped, so the button no longer
            // holds this binding or the fragment.
            this.captchaView.setOnClickListener(null);
            this.captchaView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
