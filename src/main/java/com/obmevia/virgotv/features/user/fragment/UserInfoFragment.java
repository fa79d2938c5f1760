/*
 * Shows the signed-in user's profile and offers two ways out: back to the main screen or logout.
 * When the view is created, bindUserInfo fills the name, VIP badge, weight, height, gender, ID and
 * portrait from the current account, skips visitors, and installs one shared focus listener on
 * both buttons. The logout button records two analytics events and opens a confirmation dialog
 * built with UserInfoDialogListener. clearAccountAndFinish ends the activity with RESULT_OK, while
 * the go-to-main button ends it with RESULT_CANCELED.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmevia.controller.account.Account;
import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.api.login.ILoginService;
import com.obmevia.controller.http.manager.RetrofitManager;
import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseFragment;
import com.obmevia.virgotv.common.customview.CircleImgView;
import com.obmevia.virgotv.common.customview.CustomDialog;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mistatistic.sdk.MiStatInterface;

import rx.Subscriber;

public class UserInfoFragment extends BaseFragment {

    @BindView(R.id.userPortrait)
    CircleImgView mUserPortrait;
    @BindView(R.id.userNameIv)
    ImageView mUserNameIv;
    @BindView(R.id.userNameTv)
    TextView mUserNameTv;
    @BindView(R.id.userMoveIdTv)
    TextView mUserMoveIdTv;
    @BindView(R.id.goToMainLl)
    LinearLayout mGoToMainLl;
    @BindView(R.id.goToMainIv)
    ImageView mGoToMainIv;
    @BindView(R.id.goToMainTv)
    TextView mGoToMainTv;
    @BindView(R.id.logoutTv)
    TextView mLogoutTv;
    @BindView(R.id.tv_weight_value)
    TextView mWeightTv;
    @BindView(R.id.tv_height_value)
    TextView mHeightTv;
    @BindView(R.id.tv_gender_value)
    TextView mGenderTv;

    /**
     * A single listener instance serves both focusable buttons. It is created with the fragment
     * but attached only in bindUserInfo.
     */
    private View.OnFocusChangeListener focusListener = new UserInfoFocusListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    public static UserInfoFragment newInstance() {
        UserInfoFragment fragment = new UserInfoFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick({R.id.goToMainLl, R.id.logoutTv})
    public void onViewClicked(View view) {
        // Both branches act on the host activity, so clicks after detachment are ignored.
        if (getActivity() == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.goToMainLl:
                // RESULT_CANCELED here versus RESULT_OK after logout lets the caller tell the two
                // exits apart.
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                break;
            case R.id.logoutTv:
                // Both analytics calls run before the dialog opens, so the event is counted even
                // when the user then stays.
                MobclickAgent.onEvent(getActivity(), "MOVE_TV_LOGIN_OUT");
                MiStatInterface.recordCountEvent("LoginOut_Click", "MOVE_TV_LOGIN_OUT_BUTTON");
                showExitDialog();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindUserInfo();
    }

    private void bindUserInfo() {
        Account account = getAccount();
        // For a visitor every view stays as laid out, no focus listener is attached and focus is
        // not moved.
        if (account.isVistor()) {
            return;
        }

        mUserNameTv.setText(account.getUserModel().getNickName());
        // The VIP flag picks the coloured or grey badge here and is also passed to the portrait
        // below.
        mUserNameIv.setImageResource(account.getUserModel().isVip() ? R.mipmap.ic_vip : R.mipmap.ic_vip_grey);
        mWeightTv.setText(String.valueOf(account.getUserModel().getWeight()));
        mHeightTv.setText(String.valueOf(account.getUserModel().getHeight()));
        mGenderTv.setText(getSexText(account.getUserModel().getSex()));
        // The move ID gets a fixed "ID " prefix written in code, not taken from a string resource.
        mUserMoveIdTv.setText("ID " + account.getUserModel().getMoveId());
        mUserPortrait.setURL(account.getUserModel().getPortraits());
        mUserPortrait.setIsVip(account.getUserModel().isVip());
        mUserPortrait.setBorderLight(false);

        mGoToMainLl.setOnFocusChangeListener(focusListener);
        mLogoutTv.setOnFocusChangeListener(focusListener);
        // Focus starts on the go-to-main button rather than on logout.
        mGoToMainLl.requestFocus();
    }

    private String getSexText(int sex) {
        // Only 1 maps to male; any other value, including 0 or an unknown code, shows female.
        if (sex == 1) {
            return getString(R.string.str_male);
        } else {
            return getString(R.string.str_female);
        }
    }

    /**
     * Tells the server; LogoutSubscriber then clears the local account and finishes the screen.
     * Clearing it first would send the call without the account's token.
     */
    final void logout() {
        RetrofitManager.getInstance().get(ILoginService.class)
                .loginOut(getAccount().getTVToken())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LogoutSubscriber(this));
    }

    /**
     * The account is cleared even when the fragment is already detached; only then is there no
     * screen left to finish.
     */
    public void clearAccountAndFinish() {
        AccountManager.getInstance().clearLoginAccount();
        // Example: if the fragment was detached while the logout call ran, the account is still
        // cleared and the method returns here without touching the activity.
        if (getActivity() == null) {
            return;
        }
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * onViewClicked calls it only after checking that the activity is attached, which the dialog
     * constructor needs.
     */
    public void showExitDialog() {
        CustomDialog dialog = new CustomDialog(getActivity(), R.style.dialog, new UserInfoDialogListener(this));
        dialog.setTitleText(getString(R.string.str_exit_ok));
        dialog.setContent(getString(R.string.str_exit_content));
        // The cancel slot is labelled with str_exit and the submit slot with str_exit_cancel. Keep
        // UserInfoDialogListener's handling in line with that pairing if either changes.
        dialog.setCancelText(getString(R.string.str_exit));
        dialog.setSubmitText(getString(R.string.str_exit_cancel));
        dialog.show();
    }
}
