/*
 * Takes a weight from the on-screen keypad and submits it together with the sex and height the
 * host set beforehand. WeightKeyboardListener fills mInputTv, and the single button checks the
 * text, stores it in weight and calls submitInfo. updateInfo runs on an io thread, and
 * WeightSubmitSubscriber receives the response on the main thread and calls loadUserInfo. setSex
 * and setHeight must be called before the click, because both values are read only when
 * submitting.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.api.login.ILoginService;
import com.obmevia.controller.http.manager.RetrofitManager;
import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.user.UserModel;
import com.obmevia.controller.utils.ToastUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseFragment;
import com.obmevia.virgotv.features.user.view.KeyBoardView;

import rx.Subscriber;

public class SelectWeightFragment extends BaseFragment {

    @BindView(R.id.keyboard)
    KeyBoardView keyBoardView;
    @BindView(R.id.tv_input)
    TextView mInputTv;
    @BindView(R.id.tv_sport_now)
    TextView mSportNowTv;

    /**
     * -1 means no weight was entered, which submitInfo sends as a null weight.
     */
    private int weight = -1;
    /**
     * Stays 0 unless setHeight is called. Only a value of -1 passed in here makes submitInfo send
     * a null height; 0 would be sent as "0".
     */
    private int height;
    private int sex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_weight;
    }

    public static SelectWeightFragment newInstance() {
        SelectWeightFragment fragment = new SelectWeightFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick(R.id.tv_sport_now)
    public void onViewClicked() {
        // Clicks after detachment are dropped, since getString needs an attached fragment.
        if (getActivity() == null) {
            return;
        }

        String wStr = mInputTv.getText().toString();
        if (!TextUtils.isEmpty(wStr)) {
            // Example: "70" lies within 20..150 and is stored. "200" shows the range tip and
            // returns without submitting. Empty input submits with weight still at its earlier
            // value.
            int w = Integer.parseInt(wStr);
            if (w < 20 || w > 150) {
                ToastUtils.show(getString(R.string.str_select_weight_tip));
                return;
            }
            weight = w;
        }
        submitInfo();
    }

    private void initKeyboard() {
        keyBoardView.setKeyboardListener(new WeightKeyboardListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        keyBoardView.requestFocus();
        initKeyboard();
    }

    public void setHeight(int h) {
        this.height = h;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    private void submitInfo() {
        // Sex is always sent; weight and height are each replaced by null when they hold -1.
        RetrofitManager.getInstance().get(ILoginService.class)
                .updateInfo(String.valueOf(sex), weight == -1 ? null : String.valueOf(weight), height != -1 ? String.valueOf(height) : null)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new WeightSubmitSubscriber(this));
    }

    /**
     * Runs after a successful update. SelectWeightUserSubscriber stores the reloaded sex, height
     * and weight in the account and goes on to the main screen.
     */
    final void loadUserInfo() {
        RetrofitManager.getInstance().get(ILoginService.class).getUserInfo()
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SelectWeightUserSubscriber(this));
    }
}
