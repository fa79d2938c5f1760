/*
 * Drives the payment screen for a course series. setSeries must be called before the view is
 * created, because onViewCreated shows the series name and price and then requests payment data
 * for the series id. Both network calls run on the io scheduler and deliver to PayDataSubscriber
 * or PayResultSubscriber on the main thread. startPolling arms a one-shot Timer and sends a
 * payment-result query for orderId. stopTimers, run from onDestroy, cancels that timer and clears
 * the handler's pending messages.
 */
package com.obmevia.virgotv.features.user.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.obmevia.controller.http.api.dumbbell.IDumbbellService;
import com.obmevia.controller.http.manager.RetrofitManager;
import com.obmevia.controller.http.model.dumbbell.DumbbellCourseSeriesModel;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseFragment;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentFragment extends BaseFragment {

    @BindView(R.id.iv_qr_code)
    ImageView mQrCodeIv;
    @BindView(R.id.tv_goods_name)
    TextView mGoodsNameTv;
    @BindView(R.id.tv_amount_value)
    TextView mAmountValueTv;
    @BindView(R.id.tv_pay_amount)
    TextView mPayAmountTv;
    @BindView(R.id.pb_loading)
    ProgressBar mLoadingPb;
    /**
     * queryPaymentResult sends whatever value this holds, so it must be assigned before polling
     * starts.
     */
    String orderId;
    private ObjectAnimator rotationAnimator;
    private DumbbellCourseSeriesModel series;
    private Timer timeoutTimer;
    private TimerTask timeoutTask;
    /**
     * stopTimers clears all of its callbacks and messages, so nothing posted to it runs after
     * destroy.
     */
    Handler handler = new PaymentHandler(this);

    public static PaymentFragment newInstance() {
        return new PaymentFragment();
    }

    private void startRotation() {
        // A running animation is left alone, so repeated calls do not stack animators; a stopped
        // or missing one is replaced.
        if (rotationAnimator == null || !rotationAnimator.isRunning()) {
            this.rotationAnimator = ObjectAnimator.ofFloat(this.mLoadingPb, "rotation", 0.0f, 360.0f);
            this.rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            // One full turn takes 400 ms and repeats until stopRotation cancels it.
            this.rotationAnimator.setDuration(400);
            this.rotationAnimator.start();
        }
    }

    final void loadPaymentData() {
        // Shown before the request is sent; nothing in this method hides it again.
        mLoadingPb.setVisibility(View.VISIBLE);
        RetrofitManager.getInstance()
                .get(IDumbbellService.class)
                .getExquisitePaymentData(series.getSeriesId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayDataSubscriber(this));
    }

    final void queryPaymentResult() {
        RetrofitManager.getInstance()
                .get(IDumbbellService.class)
                .getPaymentResult(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayResultSubscriber(this));
    }

    private void showPaymentInfo() {
        startRotation();

        mGoodsNameTv.setText(series.getName());
        // For example, a discount price of 1990 becomes "19.90", which is used both inside the
        // payment string and on its own.
        String price = formatPrice(series.getDiscountPrice());
        mAmountValueTv.setText(getString(R.string.str_payment_value, price));
        mPayAmountTv.setText(price);
    }

    final void stopTimers() {
        // The timer is null if polling never started; the handler is cleared either way.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    final void startPolling() {
        // An earlier timer and task are cancelled only when both exist; after that, new ones
        // always replace the fields.
        if (timeoutTimer != null && timeoutTask != null) {
            timeoutTimer.cancel();
            timeoutTask.cancel();
            timeoutTimer = null;
            timeoutTask = null;
        }
        timeoutTimer = new Timer();
        timeoutTask = new PaymentPollTask(this);
        // The task fires once, 303000 ms (5 min 3 s) after polling starts; the first result query
        // is sent right away below.
        timeoutTimer.schedule(timeoutTask, 303000);
        queryPaymentResult();
    }

    @Override
    public void onDestroy() {
        // Stopped before super.onDestroy so that no timer task or handler message runs against a
        // destroyed fragment.
        stopTimers();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showPaymentInfo();
        loadPaymentData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment;
    }

    public void stopRotation() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
    }

    /**
     * Returns this so creation can be chained, as in newInstance().setSeries(series).
     */
    public PaymentFragment setSeries(DumbbellCourseSeriesModel series) {
        this.series = series;
        return this;
    }

    // The price is divided by 100 and shown with two decimals.
    private String formatPrice(double price) {
        // setScale(2) comes first, so the quotient keeps scale 2 and rounds half up: 1990 gives
        // 1990.00, then 19.90, while 1999.5 gives 1999.50 and then 20.00 because 19.995 rounds up.
        return new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).divide(BigDecimal.valueOf(100), BigDecimal.ROUND_HALF_UP).toString();
    }
}
