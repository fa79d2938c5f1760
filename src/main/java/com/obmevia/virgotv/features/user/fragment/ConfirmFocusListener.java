/*
 * Restyles the confirm button of OpenVipSuccessFragment on focus. When focused, it gets the
 * tv_red_box background and white text. When unfocused, it gets the white_bg_3dp_corner background
 * and main_color text.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.view.View;
import android.widget.TextView;

import com.obmevia.virgotv.R;

class ConfirmFocusListener implements View.OnFocusChangeListener {

    final OpenVipSuccessFragment fragment;

    ConfirmFocusListener(OpenVipSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        // Stops when the fragment is detached, because getResources on a detached fragment throws.
        if (fragment.getActivity() == null) {
            return;
        }
        // Reacts only for the tv_confirm view, and only while confirmTv is set.
        if (view.getId() != R.id.tv_confirm
                || fragment.confirmTv == null) {
            return;
        }
        if (focus) {
            fragment.confirmTv.setBackgroundResource(R.drawable.tv_red_box);
            fragment.confirmTv.setTextColor(fragment.getResources()
                    .getColor(R.color.white));

        } else {
            fragment.confirmTv.setBackgroundResource(
                    R.drawable.white_bg_3dp_corner);
            fragment.confirmTv.setTextColor(fragment.getResources()
                    .getColor(R.color.main_color));
        }
    }
}
