/*
 * Shows a payment-complete message with an accept button that takes focus when the view is
 * created. Accepting sets the activity result to -1, which equals Activity.RESULT_OK, and closes
 * the activity.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseFragment;

public class PaySuccessFragment extends BaseFragment {

    private View.OnFocusChangeListener focusListener = new PaySuccessFocusListener(this);
    @BindView(R.id.tv_hint)
    TextView mHintTv;
    @BindView(R.id.btn_accept)
    Button mAcceptBtn;

    public static PaySuccessFragment newInstance() {
        return new PaySuccessFragment();
    }

    @OnClick({R.id.btn_accept})
    public void onAcceptClick() {
        // When the fragment is detached there is no activity, so the click is ignored.
        if (getActivity() != null) {
            getActivity().setResult(-1);
            getActivity().finish();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hint always names the same fixed course title, whatever was paid for.
        this.mHintTv.setText(getString(R.string.str_pay_complete_value, "精品课程：Hip Hop 3.0系列"));
        this.mAcceptBtn.setOnFocusChangeListener(this.focusListener);
        // Focus is requested after the listener is attached, so the listener also sees this first
        // focus change.
        this.mAcceptBtn.requestFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_success;
    }
}
