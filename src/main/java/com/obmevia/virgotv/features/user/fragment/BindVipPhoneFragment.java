/*
 * Collects an area code and a phone number through an on-screen keypad and requests a captcha for
 * the two joined together. The view fields must be bound before onViewCreated runs, because it
 * attaches a focus listener, a text watcher and the keypad listener to them. A click on the
 * area-code field opens a drop-down window, and a click on the get-captcha field sends the
 * request. The captcha response is handled by BindVipPhoneSubscriber on the main thread.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmevia.controller.http.api.vip.IVipService;
import com.obmevia.controller.http.manager.RetrofitManager;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseFragment;
import com.obmevia.virgotv.features.user.view.AreaCodeWindow;
import com.obmevia.virgotv.features.user.view.KeyBoardView;

import java.util.regex.Pattern;

public class BindVipPhoneFragment extends BaseFragment {
    @BindView(R.id.keyboard)
    KeyBoardView keyBoardView;
    @BindView(R.id.tv_input)
    TextView mInputTv;
    @BindView(R.id.iv_input_correct)
    ImageView mInputCorrectIv;
    @BindView(R.id.tv_get_captcha)
    TextView mGetCaptchaTv;
    @BindView(R.id.tv_area_code)
    TextView mAreaCodeTv;

    AreaCodeWindow areaCodeWindow;

    /**
     * Matches whole strings in one of four digit shapes. For example, "13812345678" matches the
     * first branch: a 1, then a digit from 3 to 8, then nine more digits.
     */
    static final Pattern phonePattern = Pattern
            .compile("^[1][3-8]\\d{9}$|^([6|9])\\d{7}$|^[0][9]\\d{8}$|^[6]([8|6])\\d{5}$");

    /**
     * 请求验证码
     */
    private void requestCaptcha() {
        // The two texts are joined with no separator, so area code "86" and number "13812345678"
        // give "8613812345678".
        StringBuilder sb = new StringBuilder();
        sb.append(mAreaCodeTv.getText().toString());
        sb.append(mInputTv.getText().toString());

        // The request runs on an IO thread, and the result is delivered on the main thread so the
        // subscriber can update views.
        RetrofitManager.getInstance().get(IVipService.class)
                .getCaptcha(sb.toString())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BindVipPhoneSubscriber(this));
    }

    /**
     * 键盘绑定
     */
    private void setupKeyboard() {
        keyBoardView.setKeyboardListener(new BindVipPhoneKeyListener(this));
    }

    /**
     * 输入框绑定
     */
    private void setupInputViews() {
        mAreaCodeTv.setOnFocusChangeListener(new BindVipPhoneFocusListener(this));
        // The focus listener is attached before this call, so it also sees this first focus
        // change.
        mAreaCodeTv.requestFocus();
        mInputTv.addTextChangedListener(new BindVipPhoneTextWatcher(this));
    }

    public static BindVipPhoneFragment newInstance() {
        return new BindVipPhoneFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_vip_phone;
    }

    @Override
    public void onDestroyView() {
        // Detaching the listener here stops BindVipPhoneFocusListener from receiving focus changes
        // while the view is being torn down.
        mAreaCodeTv.setOnFocusChangeListener(null);
        super.onDestroyView();
    }

    @OnClick({R.id.tv_get_captcha, R.id.tv_area_code})
    public void onViewClicked(View view) {
        // Clicks are ignored once the fragment is detached from its activity.
        if (getActivity() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_area_code:
                showAreaCodeWindow(view);
                break;
            case R.id.tv_get_captcha:
                requestCaptcha();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupInputViews();
        setupKeyboard();
    }

    private void showAreaCodeWindow(View view) {
        // The window is created on the first click with this fragment's context and reused
        // afterwards, each time anchored below the clicked view.
        mAreaCodeTv.clearFocus();
        if (areaCodeWindow == null) {
            areaCodeWindow = new AreaCodeWindow(getContext(), new BindVipPhoneAreaCodeAction(this));
        }

        areaCodeWindow.showAsDropDown(view);
    }
}
