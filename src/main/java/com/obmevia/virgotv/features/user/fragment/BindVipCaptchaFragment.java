/*
 * Collects a verification code for a phone number, shown across six text views, and checks it with
 * the server. The caller sets areaCode and phoneNumber first. onViewCreated then shows where the
 * code went, hooks the keyboard to BindVipCaptchaKeyListener and starts the resend countdown.
 * getInputCode joins the typed digits for verifyCode. Network calls run on the io scheduler and
 * report to subscribers on the main thread.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmevia.controller.http.api.login.ILoginService;
import com.obmevia.controller.http.api.vip.IVipService;
import com.obmevia.controller.http.manager.RetrofitManager;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseFragment;
import com.obmevia.virgotv.common.customview.NetworkProgressDialog;
import com.obmevia.virgotv.features.user.view.KeyBoardView;

import java.util.ArrayList;
import java.util.List;

public class BindVipCaptchaFragment extends BaseFragment {


    @BindView(R.id.keyboard)
    KeyBoardView keyBoardView;
    @BindView(R.id.tv_get_captcha)
    TextView mGetCaptchaTv;
    @BindView(R.id.tv_captcha_tip)
    TextView mCaptchaTipTv;
    @BindView(R.id.ed_code_first)
    TextView mCodeFirst;
    @BindView(R.id.ed_code_second)
    TextView mCodeSecond;
    @BindView(R.id.ed_code_third)
    TextView mCodeThird;
    @BindView(R.id.ed_code_fourth)
    TextView mCodeFourth;
    @BindView(R.id.ed_code_fifth)
    TextView mCodeFifth;
    @BindView(R.id.ed_code_sixth)
    TextView mCodeSixth;
    /**
     * Both values are read as-is when the view is set up and when requests are built, so
     * setAreaCode and setPhoneNumber must run before the view is created.
     */
    String areaCode;
    String phoneNumber;

    /**
     * Entered digits in typing order; clearCodeInput empties this list together with the six
     * boxes.
     */
    List<String> codeDigits = new ArrayList<>();
    private NetworkProgressDialog loadingDialog;

    // 60 second countdown, ticking every second
    private CountDownTimer countDownTimer = new CaptchaCountDownTimer(this, 60000L, 1000L);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_vip_captcha;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        // Starts the countdown on each view creation; onDestroy cancels it so it stops ticking
        // once the fragment is gone.
        startCountDown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    private void setupViews() {
        mCaptchaTipTv.setText(getString(R.string.str_captcha_send_to, areaCode, phoneNumber));
        keyBoardView.setKeyboardListener(new BindVipCaptchaKeyListener(this));
    }

    @OnClick(R.id.tv_get_captcha)
    public void onViewClicked() {
        // Skips the request when the fragment is not attached to an activity.
        if (getActivity() == null) {
            return;
        }
        requestCaptcha();
    }

    private void requestCaptcha() {
        // The number is sent as area code and phone number joined with no separator, so 44 and
        // 7000 give 447000; verifyCode joins them the same way.
        RetrofitManager.getInstance().get(IVipService.class)
                .getCaptcha(areaCode + phoneNumber)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BindVipCaptchaSendSubscriber(this));
    }

    final void verifyCode(String code) {
        RetrofitManager.getInstance().get(ILoginService.class).verifyCode(areaCode + phoneNumber, code)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BindVipCaptchaVerifySubscriber(this));
    }

    final void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    public static BindVipCaptchaFragment newInstance() {
        return new BindVipCaptchaFragment();
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void showLoadingDialog() {
        // The dialog is created once, on first need, and only while an activity is attached. The
        // user cannot cancel it, so dismissLoadingDialog must close it.
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = NetworkProgressDialog.create(getActivity(), R.string.authenticating);
            loadingDialog.setCancelable(false);
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    final void clearCodeInput() {
        this.codeDigits.clear();
        // Six matches the number of code boxes that getCodeTextView maps.
        for (int i = 0; i < 6; i++) {
            this.getCodeTextView(i).setText("");
        }
    }

    TextView getCodeTextView(int position) {
        // Indexes 0 to 5 map to the six boxes in order; any other index, such as 6 or -1, falls
        // back to the first box.
        switch (position) {
            case 0:
                return this.mCodeFirst;
            case 1:
                return this.mCodeSecond;
            case 2:
                return this.mCodeThird;
            case 3:
                return this.mCodeFourth;
            case 4:
                return this.mCodeFifth;
            case 5:
                return this.mCodeSixth;
            default:
                return this.mCodeFirst;
        }
    }

    final String getInputCode() {
        // Concatenates the digits in list order, so 4, 0, 2 give 402; an empty list yields an
        // empty string.
        StringBuilder codeBuilder = new StringBuilder();
        for (String digit : this.codeDigits) {
            codeBuilder.append(digit);
        }
        return codeBuilder.toString();
    }


}
