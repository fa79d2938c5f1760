/*
 * Prompt view with a countdown and an OK button. setOnCountDownListener stores the callback and
 * starts a 4.5 s animator counting from 5 to 0, whose update and end listeners are given this
 * view. The OK button hides the view and calls onOkClicked. The listener is dropped on detach, so
 * the click path stops calling it.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.animation.AnimationHelper;

public class DumbbellReadyView extends RelativeLayout {
    @BindView(R.id.okBtn)
    Button mOkBtn;
    @BindView(R.id.countDownTv)
    TextView mCountDownTv;
    @BindView(R.id.dumbbellView)
    ImageView mDumbbellView;
    @BindView(R.id.bottomRl)
    View mBottomRl;
    @BindView(R.id.bottomTipTv)
    TextView mBottomTipTv;
    @BindView(R.id.questionIV)
    ImageView mQuestionIV;
    /**
     * Null until setOnCountDownListener is called, and null again after detach. The click handler
     * checks for null.
     */
    OnCountDownListener listener;

    public DumbbellReadyView(Context context) {
        this(context, null);
    }

    public DumbbellReadyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DumbbellReadyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        listener = null;
    }

    @OnClick(R.id.okBtn)
    public void onViewClicked() {
        // The view hides itself before the callback runs.
        this.setVisibility(GONE);
        if (listener != null) {
            listener.onOkClicked();
        }
    }


    /**
     * Each call also starts a new countdown, so two calls run two animators.
     */
    public void setOnCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
        startCountDown();
    }

    private void initViews(Context context) {
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.dumbbell_ready_view, this, true));
        // Gives the OK button key focus as soon as the view is built.
        mOkBtn.requestFocus();
    }

    /**
     * Only type 1 changes anything. It hides the question icon and switches the image, the bottom
     * bar colour and the tip text. Other values keep the layout as inflated.
     */
    public void setType(int type) {
        if (type == 1) {
            mQuestionIV.setVisibility(INVISIBLE);
            mDumbbellView.setImageResource(R.mipmap.phone_hold_tip);
            mBottomRl.setBackgroundColor(Color.parseColor("#3D3D47"));
            mBottomTipTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            mBottomTipTv.setText("右手握好智能手机");
        }
    }

    private void startCountDown() {
        // A new animator is built on every call, counting from 5 to 0 over 4500 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(5, 0);
        valueAnimator.addUpdateListener(new CountDownUpdateListener(this));
        valueAnimator.addListener(new ReadyAnimatorListener(this));
        valueAnimator.setDuration(4500);
        AnimationHelper.resetDurationScale();
        valueAnimator.start();
    }

    public interface OnCountDownListener {
        void onOkClicked();
        void startCountDown();
    }

}
