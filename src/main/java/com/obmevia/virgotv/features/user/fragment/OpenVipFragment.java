/*
 * Membership purchase screen. It shows the user's nickname and portrait and a product list, and it
 * loads membership info via getVip when the view is created. It reloads that info after a
 * successful OpenVipEvent, or when request 0x30 returns RESULT_OK. Payment polling has two parts:
 * restartRefreshCycle queries the current orderId at once and schedules a single delayed
 * OpenVipPollTimerTask, and stopTimers cancels the timer and every pending message on
 * refreshHandler. The fragment is registered on EventBus from onCreate to onDestroy, and the
 * static call* methods give the companion listener and subscriber classes access to its members.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmevia.controller.event.pay.OpenVipEvent;
import com.obmevia.controller.http.api.dumbbell.IDumbbellService;
import com.obmevia.controller.http.api.vip.IVipService;
import com.obmevia.controller.http.manager.RetrofitManager;
import com.obmevia.controller.http.model.user.UserModel;
import com.obmevia.controller.http.model.vip.VipInfoModel;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseFragment;
import com.obmevia.virgotv.common.customview.CircleImgView;
import com.obmevia.virgotv.features.user.activity.BindVipPhoneActivity;
import com.obmevia.virgotv.features.user.activity.VipProtocolActivity;
import com.obmevia.virgotv.features.user.adapter.OpenVipAdapter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenVipFragment extends BaseFragment {

    @BindView(R.id.userNameTv)
    TextView mUserNameTv;
    @BindView(R.id.userPortrait)
    CircleImgView mUserPortrait;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.expire_time)
    TextView mExpireTimeTv;
    @BindView(R.id.valid_time)
    TextView mValidTimeTv;
    @BindView(R.id.tv_pay_amount)
    TextView mPayAmountTv;
    @BindView(R.id.iv_qr_code)
    ImageView mQrCodeIv;
    @BindView(R.id.pb_loading)
    ProgressBar mLoadingPb;

    /**
     * Created in initViews with this fragment's context and set on mRecyclerView.
     */
    OpenVipAdapter adapter;
    private Timer refreshTimer;
    private TimerTask refreshTask;

    private ObjectAnimator rotationAnimator;
    /**
     * Both fields start as empty strings rather than null.
     */
    String tradeNo = "";
    String orderId = "";

    /**
     * stopTimers clears every pending message and callback on this handler.
     */
    Handler refreshHandler = new OpenVipHandler(this);

    /**
     * Static route to loadWxQrCode for the given fragment.
     */
    static void callLoadWxQrCode(OpenVipFragment fragment, String tradeNo) {
        fragment.loadWxQrCode(tradeNo);
    }

    private void startLoadingAnimation() {
        // Returns early while a rotation is running, so repeated calls don't stack animators.
        // After stopLoadingAnimation nulls the animator, the next call builds a new one.
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            return;
        }

        // Spins the progress bar from 0 to 360 degrees every 400 ms and repeats with no end until
        // cancelled.
        rotationAnimator = ObjectAnimator.ofFloat(mLoadingPb, "rotation", 0.0f, 360.0f);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setDuration(400);
        rotationAnimator.start();
    }

    final void requestPaymentResult() {
        // Queries whatever orderId holds at call time; the result goes to
        // OpenVipPayResultSubscriber.
        RetrofitManager.getInstance().get(IDumbbellService.class)
                .getPaymentResult(orderId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new OpenVipPayResultSubscriber(this));
    }

    /**
     * 初始化页面信息
     */
    private void initViews() {
        // The account's user model is dereferenced without a null check, so an account with a user
        // model is a precondition here.
        startLoadingAnimation();

        // 获取用户信息
        UserModel userModel = getAccount().getUserModel();
        // 设置昵称
        mUserNameTv.setText(userModel.getNickName());
        //设置头像
        if (userModel.getPortraits() == null || TextUtils.isEmpty(userModel.getPortraits())) {
            mUserPortrait.setDefaultImgRes(R.mipmap.icon_profile_default_lrg);
        } else {
            mUserPortrait.setURL(userModel.getPortraits());
        }
        mUserPortrait.setBorderLight(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new OpenVipAdapter(getContext());
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setOnFocusChangeListener(new OpenVipFocusListener(this));
    }

    /**
     * 停止轮询队列
     */
    final void stopTimers() {
        // The timer is cancelled but not nulled. restartRefreshCycle replaces it with a new Timer
        // in any case.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 启动轮询队列
     */
    final void restartRefreshCycle() {
        // A cancelled Timer cannot schedule again, so each cycle gets a fresh Timer and task. The
        // old pair is cancelled only when both are non-null.
        if (refreshTimer != null && refreshTask != null) {
            refreshTimer.cancel();
            refreshTask.cancel();

            refreshTimer = null;
            refreshTask = null;
        }
        refreshTimer = new Timer();
        // The single delay is 5 × 60 × 1000 + 3000 = 303000 ms, about five minutes and three
        // seconds. schedule with only a delay runs the task once.
        refreshTimer.schedule(refreshTask = new OpenVipPollTimerTask(this), 5 * 60 * 1000 + 3000);
        // The payment result is queried at once as well, without waiting for the delayed task.
        requestPaymentResult();
    }

    rx.functions.Action1<VipInfoModel> vipInfoCallback = new OpenVipProductSelectAction(this);

    public static OpenVipFragment newInstance() {
        return new OpenVipFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0x30 with RESULT_OK triggers a reload; every other result is ignored.
        if (requestCode == 0x30 && resultCode == Activity.RESULT_OK) {
            loadVipInfo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy keep the fragment subscribed across
        // view recreation. onDestroy also stops the polling timers.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_vip;
    }

    @Override
    public void onDestroy() {
        stopTimers();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenVip(Object event) {
        if (getActivity() == null) {
            return;
        }
        // The parameter is typed Object, so this exact-class check selects OpenVipEvent.
        // Subclasses fail the == comparison.
        if (event.getClass() == OpenVipEvent.class) {
            OpenVipEvent openVipEvent = (OpenVipEvent) event;
            if (openVipEvent.isSuccess) {
                // The hosting activity's result is set to RESULT_OK before the membership info is
                // reloaded.
                getActivity().setResult(Activity.RESULT_OK);
                loadVipInfo();
            }
        }
    }

    @OnClick({R.id.lly_bind_card, R.id.vip_protocol})
    public void onViewClicked(View view) {
        if (getActivity() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.lly_bind_card:
                BindVipPhoneActivity.start(getActivity());
                break;
            case R.id.vip_protocol:
                VipProtocolActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadVipInfo();
    }

    public void stopLoadingAnimation() {
        // The animator is cancelled and nulled so startLoadingAnimation will create a new one.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
    }

    public void loadVipInfo() {
        // The result is delivered on the main thread to OpenVipVipInfoSubscriber.
        RetrofitManager.getInstance().get(IVipService.class)
                .getVip()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new OpenVipVipInfoSubscriber(this));
    }

    /**
     * Static route to formatDate; callFormatAmount does the same for formatAmount.
     */
    static String callFormatDate(OpenVipFragment fragment, long timestamp) {
        return fragment.formatDate(timestamp);
    }

    static String callFormatAmount(OpenVipFragment fragment, double amount) {
        return fragment.formatAmount(amount);
    }

    /**
     * Treats amount as hundredths. It first rounds the exact double to 2 decimals, then divides by
     * 100 half-up while keeping scale 2. For example, 1999.0 gives "19.99", and 1999.5 gives
     * 19.995, which rounds to "20.00".
     */
    String formatAmount(double amount) {
        return new BigDecimal(amount)
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .divide(BigDecimal.valueOf(100L), BigDecimal.ROUND_HALF_UP)
                .toString();
    }

    void loadWxQrCode(String tradeNo) {
        // This uses the tradeNo argument, not the tradeNo field. The result goes to
        // OpenVipWxSubscriber on the main thread.
        RetrofitManager.getInstance().get(IVipService.class)
                .getVipWxQrCode(tradeNo)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new OpenVipWxSubscriber(this));
    }

    String formatDate(long timestamp) {
        // The timestamp is milliseconds since the epoch, formatted in the device's default time
        // zone with a new formatter on each call. For example, 0 gives "1970-01-01" in a UTC zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timestamp));
    }
}
