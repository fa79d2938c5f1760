/*
 * Binds a VIP card typed on the on-screen keyboard. onViewCreated focuses the keyboard and hooks
 * it to BindVipCardKeyListener. A click on activeLl sends the text in mInputTv together with
 * tvCode to bindVipCardFromTV, and BindVipCardVerifySubscriber gets the result on the main thread.
 * showRetryDialog shows a dialog with a title, a message and a confirm label, and hands the user's
 * choice to BindVipCardDialogListener.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmevia.controller.http.api.vip.IVipService;
import com.obmevia.controller.http.manager.RetrofitManager;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseFragment;
import com.obmevia.virgotv.common.customview.CustomDialog;
import com.obmevia.virgotv.features.user.view.KeyBoardView;

public class BindVipCardFragment extends BaseFragment {
    /**
     * Set through setTvCode and sent as-is with every bind request, so it must be set before the
     * user triggers a bind.
     */
    private String tvCode;
    @BindView(R.id.tv_input)
    TextView mInputTv;
    @BindView(R.id.keyboard)
    KeyBoardView keyBoardView;
    @BindView(R.id.ll_vip_error)
    LinearLayout mVipErrorLl;
    int retryCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_vip;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick(R.id.activeLl)
    public void onViewClicked() {
        // Returns without sending anything when the fragment is not attached to an activity.
        if (getActivity() == null) {
            return;
        }
        bindVipCard();
    }

    private void bindVipCard() {
        RetrofitManager.getInstance().get(IVipService.class)
                .bindVipCardFromTV(mInputTv.getText().toString(), tvCode)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BindVipCardVerifySubscriber(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focus goes to the keyboard so key presses land there without the user moving focus
        // first.
        keyBoardView.requestFocus();
        initKeyboard();
    }

    public static BindVipCardFragment newInstance() {
        return new BindVipCardFragment();
    }

    private void initKeyboard() {
        this.keyBoardView.setKeyboardListener(new BindVipCardKeyListener(this));
    }

    public void showRetryDialog() {
        // Needs an attached activity, because getActivity supplies the dialog's context and
        // getString reads the fragment's resources.
        CustomDialog dialog = new CustomDialog(getActivity(), R.style.dialog, new BindVipCardDialogListener(this));
        dialog.setTitleText(getString(R.string.str_retry_bind_vip_card));
        dialog.setContent(getString(R.string.str_contact_custom_service));
        dialog.setCancelText("");
        dialog.setSubmitText(getString(R.string.str_confirm));
        dialog.show();
    }

    public void setTvCode(String tvCode) {
        this.tvCode = tvCode;
    }
}
