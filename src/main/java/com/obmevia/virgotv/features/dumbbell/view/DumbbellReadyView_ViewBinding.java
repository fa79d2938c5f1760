/*
 * Connects DumbbellReadyView's annotated fields and its OK click handler to the inflated layout,
 * in the form ButterKnife's bind finds by class name. The constructor fills every field from
 * source and wires the click, and unbind clears them again. One instance binds one target and can
 * be unbound only once.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;

public class DumbbellReadyView_ViewBinding implements Unbinder {
    private DumbbellReadyView target;

    private View okBtnView;

    public DumbbellReadyView_ViewBinding(final DumbbellReadyView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing. The quoted text names the field and method
        // in that error.
        view = Utils.findRequiredView(source, R.id.okBtn, "field 'mOkBtn' and method 'onViewClicked'");
        target.mOkBtn = Utils.castView(view, R.id.okBtn, "field 'mOkBtn'", Button.class);
        // Kept so that unbind can remove the click listener from the same button.
        okBtnView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before the main
        // thread's next pass, so onViewClicked runs once per press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mCountDownTv = Utils.findRequiredViewAsType(source, R.id.countDownTv, "field 'mCountDownTv'", TextView.class);
        target.mDumbbellView = Utils.findRequiredViewAsType(source, R.id.dumbbellView, "field 'mDumbbellView'", ImageView.class);
        target.mBottomRl = Utils.findRequiredView(source, R.id.bottomRl, "field 'mBottomRl'");
        target.mBottomTipTv = Utils.findRequiredViewAsType(source, R.id.bottomTipTv, "field 'mBottomTipTv'", TextView.class);
        target.mQuestionIV = Utils.findRequiredViewAsType(source, R.id.questionIV, "field 'mQuestionIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        DumbbellReadyView target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOkBtn = null;
        target.mCountDownTv = null;
        target.mDumbbellView = null;
        target.mBottomRl = null;
        target.mBottomTipTv = null;
        target.mQuestionIV = null;

        okBtnView.setOnClickListener(null);
        okBtnView = null;

    }
}
