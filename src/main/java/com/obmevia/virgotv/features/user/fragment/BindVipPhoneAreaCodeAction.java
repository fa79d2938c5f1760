/*
 * Callback for an area code picked from the phone fragment's popup. It closes the popup and then
 * writes the chosen code into the area code text view.
 */
package com.obmevia.virgotv.features.user.fragment;

import rx.functions.Action1;

class BindVipPhoneAreaCodeAction implements Action1<String> {
    final BindVipPhoneFragment fragment;

    BindVipPhoneAreaCodeAction(BindVipPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(String areaCode) {
        this.fragment.areaCodeWindow.dismiss();
        this.fragment.mAreaCodeTv.setText(areaCode);
    }
}
