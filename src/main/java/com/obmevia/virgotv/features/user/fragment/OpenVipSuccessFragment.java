/*
 * Shows the confirmation screen after VIP is opened. Once the view exists, it fills in the
 * account's nickname and portrait, reveals the validity and expiry labels, and attaches a focus
 * listener to the confirm button. Pressing confirm shows a success toast, posts an OpenVipEvent
 * carrying true on the default EventBus, and then starts OpenVipActivity. updateUserInfo and
 * initFocusListener read bound view fields, so they run only from onViewCreated, after the views
 * exist.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmevia.controller.event.pay.OpenVipEvent;
import com.obmevia.controller.http.model.user.UserModel;
import com.obmevia.controller.utils.ToastUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseFragment;
import com.obmevia.virgotv.common.customview.CircleImgView;
import com.obmevia.virgotv.features.user.activity.OpenVipActivity;

import org.greenrobot.eventbus.EventBus;

public class OpenVipSuccessFragment extends BaseFragment {

    @BindView(R.id.userPortrait)
    CircleImgView mUserPortrait;
    @BindView(R.id.userNameTv)
    TextView mUserNameTv;
    @BindView(R.id.valid_time)
    TextView mValidTimeTv;
    @BindView(R.id.expire_time)
    TextView mExpireTimeTv;
    @BindView(R.id.tv_confirm)
    TextView confirmTv;
    /**
     * One instance per fragment, attached here only to confirmTv.
     */
    private View.OnFocusChangeListener focusListener = new ConfirmFocusListener(this);

    public static OpenVipSuccessFragment newInstance() {
        return new OpenVipSuccessFragment();
    }

    private void initFocusListener() {
        confirmTv.setOnFocusChangeListener(focusListener);
    }

    private void updateUserInfo() {
        // Needs a logged-in account, because the user model is read without a null check.
        UserModel userModel = this.getAccount().getUserModel();
        this.mUserNameTv.setText(userModel.getNickName());
        // A null or empty portrait URL falls back to the bundled default image instead of loading
        // an empty address.
        if (userModel.getPortraits() != null && !TextUtils.isEmpty(userModel.getPortraits())) {
            this.mUserPortrait.setURL(userModel.getPortraits());
        } else {
            this.mUserPortrait.setDefaultImgRes(R.mipmap.icon_profile_default_lrg);
        }

        this.mUserPortrait.setBorderLight(false);
        // Both date labels are made visible, but their text is not set in this class.
        this.mValidTimeTv.setVisibility(View.VISIBLE);
        this.mExpireTimeTv.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_vip_success;
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Ignores a click that arrives after the fragment is detached, when there is no context to
        // start an activity from.
        if (getActivity() == null) {
            return;
        }
        ToastUtils.show(R.string.str_bind_vip_success);
        // The event is posted before the new activity is started.
        EventBus.getDefault().post(new OpenVipEvent(true));
        Intent intent = new Intent(getContext(), OpenVipActivity.class);
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, and the user info is filled in before the focus listener is attached.
        updateUserInfo();
        initFocusListener();
    }
}
