/*
 * Collects a height typed on the on-screen keypad, then either passes sex and height on to the
 * weight step or submits them at once. HeightKeyboardListener writes digits into mInputTv. A click
 * on either button checks that text and stores it in height before the button's id picks the path.
 * Submitting runs updateInfo on an io thread and delivers the result on the main thread to
 * SelectHeightSaveSubscriber. The host must call setSex beforehand, because sex is only read at
 * click time.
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
import com.obmevia.virgotv.features.user.activity.SelectWeightActivity;
import com.obmevia.virgotv.features.user.view.KeyBoardView;

import rx.Subscriber;

public class SelectHeightFragment extends BaseFragment {

    @BindView(R.id.keyboard)
    KeyBoardView keyBoardView;
    @BindView(R.id.tv_input)
    TextView mInputTv;
    @BindView(R.id.tv_confirm)
    TextView mConfirmTv;
    @BindView(R.id.tv_sport_now)
    TextView mSportNowTv;

    /**
     * Stays 0 unless setSex is called, and is then sent as "0".
     */
    private int sex;
    /**
     * -1 means no height was entered. submitInfo turns it into a null height, while the confirm
     * path passes -1 unchanged to SelectWeightActivity.start.
     */
    private int height = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_height;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick({R.id.tv_confirm, R.id.tv_sport_now})
    public void onViewClicked(View view) {
        // Clicks that arrive after the fragment is detached are ignored, since both the toast text
        // and the next screen need the activity.
        if (getActivity() == null) {
            return;
        }

        String hStr = mInputTv.getText().toString();
        // Empty input keeps the earlier height, -1 at first, and still goes on to the chosen
        // action.
        if (!TextUtils.isEmpty(hStr)) {
            int h = Integer.parseInt(hStr);
            // Example: "175" lies within 30..230 and becomes height. "25" shows the range tip and
            // returns, so nothing is started or sent.
            if (h < 30 || h > 230) {
                ToastUtils.show(getString(R.string.str_select_height_tip));
                return;
            }
            height = h;
        }

        // Both buttons share the check above; only the clicked id decides between opening the
        // weight step and submitting now.
        switch (view.getId()) {
            case R.id.tv_confirm:
                SelectWeightActivity.start(getActivity(), sex, height);
                break;
            case R.id.tv_sport_now:
                submitInfo();
                break;
        }
    }

    private void initKeyboard() {
        keyBoardView.setKeyboardListener(new HeightKeyboardListener(this));
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focus starts on the keypad, so key navigation begins on the digits rather than the
        // buttons.
        keyBoardView.requestFocus();
        initKeyboard();
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    private void submitInfo() {
        // Sex is always sent, weight is always null, and height is sent only when it is not -1.
        // Results are observed on the main thread because Android views may only be changed there.
        RetrofitManager.getInstance().get(ILoginService.class)
                .updateInfo(String.valueOf(sex), null, height == -1 ? null : String.valueOf(height))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SelectHeightSaveSubscriber(this));
    }

    /**
     * Stores the reloaded sex and height in the account and goes on to the main screen, through
     * SelectHeightUserSubscriber.
     */
    final void loadUserInfo() {
        RetrofitManager.getInstance().get(ILoginService.class).getUserInfo()
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SelectHeightUserSubscriber(this));
    }
}
