/*
 * Focus handler shared by the dialog's two buttons. It animates the focused button's translationZ
 * up to 10 and back down to 1 when focus leaves, using ViewCompat.
 */
package com.obmevia.virgotv.common.customview;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.obmevia.virgotv.R;

/**
 * 二级弹窗选中动画
 */
class FocusAnimationListener implements View.OnFocusChangeListener {

    private final CustomDialog dialog;

    //焦点动画
    FocusAnimationListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Returns early without a context or the matching button; views with other ids are
        // ignored.
        if (dialog.context == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.cancel: {
                if (dialog.cancelView == null) {
                    return;
                }
                float z;
                if (hasFocus) {
                    z = 10;
                } else {
                    z = 1;
                }
                ViewCompat.animate(dialog.cancelView).translationZ(z).start();
                break;
            }
            case R.id.submit: {
                if (dialog.submitView == null) {
                    return;
                }
                float z;
                if (hasFocus) {
                    z = 10;
                } else {
                    z = 1;
                }
                ViewCompat.animate(dialog.submitView).translationZ(z).start();
                break;
            }

        }
    }
}
