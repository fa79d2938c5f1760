/*
 * Shows a WeChat QR code and logs in with the code the scan returns. Each resume requests OAuth
 * parameters, and WxScanOauthSubscriber passes them to sendWxAuthRequest. The auth started there
 * reports to a WxScanLoginListener, which leads to wxLogin and WxScanLoginSubscriber. The refresh
 * button tears down the current auth, shows the loading spinner and requests a new code.
 */
package com.obmevia.virgotv.features.login;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.obmevia.controller.http.api.login.ILoginService;
import com.obmevia.controller.http.manager.RetrofitManager;
import com.obmevia.controller.http.model.login.OauthModel;
import com.obmevia.controller.utils.DensityUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseActivity;
import com.obmevia.virgotv.common.customview.ShadowDrawable;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.xiaomi.mistatistic.sdk.MiStatInterface;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * QR-code WeChat login without a login timer or server polling. The login is completed only
 * through wxLogin with the code returned by the scan.
 */
public class WxScanLoginActivity extends BaseActivity {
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

    /**
     * Obtained in onCreate and released both on refresh and in onDestroy, so onCreate must run
     * before either of those.
     */
    private IDiffDevOAuth wxApi;
    private ObjectAnimator refreshAnimator;
    /**
     * Read from the isFromDetail extra in onCreate; false when the extra is absent.
     */
    boolean fromDetail;

    private void releaseWxApi() {
        this.wxApi.removeAllListeners();
        this.wxApi.stopAuth();
    }

    private void requestQrcode() {
        // The request runs on the IO scheduler and reports on the main thread, where the
        // subscriber can update views and start the auth.
        RetrofitManager.getInstance()
                .get(ILoginService.class)
                .qrcodeOAuth()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WxScanOauthSubscriber(this));
    }

    private void styleRefreshButton() {
        // Gives the refresh button a faint dark fill and shadow once, at creation.
        ShadowDrawable.apply(refresh, Color.parseColor("#1A000000"), DensityUtils.dpToPx(3), Color.parseColor("#99000000"), DensityUtils.dpToPx(2), 0, DensityUtils.dpToPx(1));
    }

    public void doRefreshAnim(View view) {
        // Skips rebuilding while a rotation runs, so repeated refresh taps keep one spinner. Each
        // turn takes 400 ms and repeats until stopRefreshAnim.
        if (this.refreshAnimator == null || !this.refreshAnimator.isRunning()) {
            this.refreshAnimator = ObjectAnimator.ofFloat(view, "rotation", 0.0F, 360.0F);
            this.refreshAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            this.refreshAnimator.setDuration(400L);
            this.refreshAnimator.start();
        }

    }

    public void stopRefreshAnim() {
        // Nulling the animator lets the next doRefreshAnim create a new one.
        if (this.refreshAnimator != null) {
            this.refreshAnimator.cancel();
            this.refreshAnimator = null;
        }

    }

    @OnClick({R.id.refresh})
    public void onClick() {
        // The old auth is dropped first; then the code is hidden and loading is shown until the
        // new QR arrives.
        this.releaseWxApi();
        this.lyCode.setVisibility(View.GONE);
        this.lyLoading.setVisibility(View.VISIBLE);
        this.doRefreshAnim(this.mRefreshIv);
        this.requestQrcode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_wx_scan_login);
        this.fromDetail = this.getIntent().getBooleanExtra("isFromDetail", false);
        this.wxApi = DiffDevOAuthFactory.getDiffDevOAuth();
        this.styleRefreshButton();
    }


    @Override
    protected void onDestroy() {
        // There is no timer or handler to cancel here. The refresh spinner is stopped and the
        // OAuth object released.
        super.onDestroy();
        this.stopRefreshAnim();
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
        // Every resume requests a fresh code, including returns from another screen.
        this.requestQrcode();
        MiStatInterface.recordPageStart(this, "MOVE_TV_LOGIN");
    }

    void sendWxAuthRequest(OauthModel oauthModel) {
        // A response without data starts no auth.
        if (oauthModel == null) {
            return;
        }

        Log.e("***onAuthGotQrcode****", "***000000");
        this.wxApi.auth(oauthModel.getAppId(),
                oauthModel.getScope(),
                oauthModel.getNoncestr(),
                oauthModel.getTimestamp(),
                oauthModel.getSignature(),
                new WxScanLoginListener(this));
    }

    void wxLogin(String code) {
        // Sends the scanned authorization code to the server; WxScanLoginSubscriber handles the
        // reply on the main thread.
        RetrofitManager.getInstance()
                .get(ILoginService.class)
                .wxLogin(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WxScanLoginSubscriber(this));
    }
}
