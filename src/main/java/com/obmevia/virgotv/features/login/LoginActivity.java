/*
 * Runs a WeChat QR-code login screen. Each resume requests OAuth parameters; QrcodeSubscriber
 * passes them to sendWxAuthRequest, which starts the WeChat auth with a WechatLoginListener. Once
 * the QR bitmap is shown, QrcodeReadyTask calls startLoginTimer, which also begins polling the
 * login endpoint. After a poll error, LoginSubscriber retries every 5 seconds until a response
 * arrives, then saves the account, sets RESULT_OK and finishes. The refresh button drops the
 * current auth and starts over.
 */
package com.obmevia.virgotv.features.login;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmevia.controller.http.api.login.ILoginService;
import com.obmevia.controller.http.manager.RetrofitManager;
import com.obmevia.controller.http.model.login.OauthModel;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseActivity;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.xiaomi.mistatistic.sdk.MiStatInterface;

import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.refresh)
    LinearLayout refresh;
    @BindView(R.id.ly_code)
    LinearLayout lyCode;
    @BindView(R.id.ly_loading)
    LinearLayout lyLoading;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    @BindView(R.id.refreshIv)
    ImageView mRefreshIv;
    @BindView(R.id.tv_login_one)
    TextView tvLoginOne;
    @BindView(R.id.tv_login_one_more)
    TextView tvLoginOneMore;
    @BindView(R.id.tv_login_two)
    TextView tvLoginTwo;
    private IDiffDevOAuth wxApi;
    /**
     * Timer and task are replaced as a pair by startLoginTimer. onDestroy cancels the timer so its
     * task cannot fire after the screen is gone.
     */
    private Timer timer;
    private TimerTask timerTask;
    private ObjectAnimator refreshAnimator;
    /**
     * True only when started through start(Activity, boolean) with isFromDetail set. It changes
     * what LoginSubscriber does on success.
     */
    boolean fromDetail;
    String loginCode;
    /**
     * LoginSubscriber posts retries on this handler, and LoginHandler receives its messages.
     * onDestroy clears all pending work on it.
     */
    Handler handler = new LoginHandler(this);

    private void releaseWxApi() {
        wxApi.removeAllListeners();
        wxApi.stopAuth();
    }

    @SuppressLint("MissingPermission")
    private void requestQrcode() {
        // The request runs on the IO scheduler and the result is delivered on the main thread,
        // where QrcodeSubscriber can touch the activity.
        RetrofitManager.getInstance()
                .get(ILoginService.class)
                .qrcodeOAuth()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QrcodeSubscriber(this));
    }

    private void setHintTexts() {
        tvLoginOne.setText(buildHintSpan(R.string.str_login_way_one_hint, R.string.str_mine));
        tvLoginOneMore.setText(buildHintSpan(R.string.str_login_way_one_hint_more, R.string.str_scan));
        tvLoginTwo.setText(buildHintSpan(R.string.str_login_way_two_hint, R.string.str_login_register));
    }

    /**
     * Sends one poll of the login endpoint. Each failure schedules another poll 5 seconds later
     * through LoginSubscriber, so polling continues until a success or until the activity is
     * destroyed.
     */
    final void pollLoginResult() {
        RetrofitManager.getInstance()
                .get(ILoginService.class)
                .login(this.loginCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginSubscriber(this));

    }

    final void startLoginTimer() {
        // An earlier timer is cancelled only when both timer and task exist. A second call
        // therefore restarts the countdown instead of adding another timer.
        if (this.timer != null && this.timerTask != null) {
            this.timer.cancel();
            this.timerTask.cancel();
            this.timer = null;
            this.timerTask = null;
        }

        this.timer = new Timer();
        this.timerTask = new LoginTimerTask(this);
        // Fires LoginTimerTask once, 303000 ms (303 seconds) after this call. The first poll goes
        // out immediately below.
        this.timer.schedule(this.timerTask, 303000);
        this.pollLoginResult();
    }

    public void doRefreshAnim(View view) {
        // A running spinner is left alone, so repeated taps do not start overlapping rotations.
        // Each full turn takes 400 ms and repeats until stopRefreshAnim.
        if (this.refreshAnimator == null || !this.refreshAnimator.isRunning()) {
            this.refreshAnimator = ObjectAnimator.ofFloat(view, "rotation", 0.0F, 360.0F);
            this.refreshAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            this.refreshAnimator.setDuration(400L);
            this.refreshAnimator.start();
        }

    }

    public void stopRefreshAnim() {
        if (this.refreshAnimator != null) {
            this.refreshAnimator.cancel();
            this.refreshAnimator = null;
        }

    }

    void showQrCodeLayout() {
        this.lyCode.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.refresh})
    public void onClick() {
        // The previous auth is torn down before the views switch to the loading state and a new QR
        // code is requested.
        this.releaseWxApi();
        this.lyCode.setVisibility(View.GONE);
        this.lyLoading.setVisibility(View.VISIBLE);
        this.doRefreshAnim(this.mRefreshIv);
        this.requestQrcode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);
        // Defaults to false when the extra is absent, as it is for start(Activity).
        this.fromDetail = this.getIntent().getBooleanExtra("isFromDetail", false);
        this.wxApi = DiffDevOAuthFactory.getDiffDevOAuth();
        this.setHintTexts();
    }

    @Override
    protected void onDestroy() {
        // Pending timer and handler work are cleared before super.onDestroy, so no poll or retry
        // is left queued.
        if (this.timer != null) {
            this.timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        this.releaseWxApi();
    }

    @Override
    public void onPause() {
        super.onPause();
        MiStatInterface.recordPageEnd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new QR request is made on every resume, not just the first.
        this.requestQrcode();
        MiStatInterface.recordPageStart(this, "MOVE_TV_LOGIN");
    }

    public static void start(Activity context, boolean isFromDetail) {
        if (context != null) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("isFromDetail", isFromDetail);
            // Both overloads use request code 16. The caller gets the RESULT_OK that is set on a
            // successful login.
            context.startActivityForResult(intent, 16);
        }
    }

    public static void start(Activity context) {
        if (context != null) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivityForResult(intent, 16);
        }
    }

    /**
     * Colors the first occurrence of the span string inside the hint red. The span string must
     * appear in the hint: otherwise indexOf returns -1 and setSpan rejects the negative start. For
     * example, a 4-letter word found at index 6 is colored over 6 to 10, with the end exclusive.
     */
    private SpannableString buildHintSpan(int hintResId, int spanStringId) {
        String hint = getString(hintResId);
        SpannableString spanString = new SpannableString(hint);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.red));
        String spanText = getString(spanStringId);
        int index = hint.indexOf(spanText);
        spanString.setSpan(span, index, index + spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    void sendWxAuthRequest(OauthModel model) {
        // A response without data starts no auth and leaves the views as they are.
        if (model == null) {
            return;
        }

        wxApi.auth(model.getAppId(),
                model.getScope(),
                model.getNoncestr(),
                model.getTimestamp(),
                model.getSignature(),
                new WechatLoginListener(this));
    }

    /**
     * Exchanges a WeChat authorization code for a login, using the same IO-then-main-thread
     * threading as the other requests.
     */
    void wxLogin(String code) {
        RetrofitManager.getInstance()
                .get(ILoginService.class)
                .wxLogin(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WxLoginSubscriber(this));
    }
}
