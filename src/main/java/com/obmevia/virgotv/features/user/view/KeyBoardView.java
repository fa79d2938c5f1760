/*
 * Lays out an on-screen numeric keypad driven by the D-pad and turns key clicks into digit, delete
 * and clear callbacks on a KeyboardListener. Construction inflates the layout into this view and
 * binds its keys through KeyBoardView_ViewBinding, which adds click and focus listeners to each
 * key that call back into onViewClicked and onFocusChange. A shared KeyNavigationListener reads
 * and writes focusedView, and calls shakeVertical or shakeHorizontal when a press cannot move
 * focus past the edge of the pad. The two shake animators are created on first use and then
 * reused.
 */
package com.obmevia.virgotv.features.user.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.animation.AnimationHelper;

public class KeyBoardView extends LinearLayout {
    /**
     * Created on the first shake and retargeted after that; each shake ends the other animator, so
     * only one runs at a time.
     */
    private ObjectAnimator verticalAnimator;
    private ObjectAnimator horizontalAnimator;

    /**
     * Null until setKeyboardListener is called; while it is null, clicks are ignored.
     */
    private KeyboardListener keyboardListener;

    @BindView(R.id.tv_0)
    TextView mZeroTv;
    @BindView(R.id.tv_1)
    TextView mOneTv;
    @BindView(R.id.tv_2)
    TextView mTwoTv;
    @BindView(R.id.tv_3)
    TextView mThreeTv;
    @BindView(R.id.tv_7)
    TextView mSevenTv;
    @BindView(R.id.tv_8)
    TextView mEightTv;
    @BindView(R.id.tv_9)
    TextView mNineTv;
    @BindView(R.id.tv_clear)
    TextView mClearTv;
    @BindView(R.id.tv_delete)
    TextView mDeleteTv;

    public KeyBoardView(Context context) {
        this(context, null);
    }

    public KeyBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both other constructors delegate here, so initView runs exactly once per instance.
     */
    public KeyBoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view, so the bind below fills the fields
        // and listeners of this KeyBoardView.
        View v = inflater.inflate(R.layout.keyboard_layout, this, true);
        ButterKnife.bind(v);

        // keyListener is already set at this point, because field initializers run after super()
        // returns and before initView.
        mZeroTv.setOnKeyListener(keyListener);
        mOneTv.setOnKeyListener(keyListener);
        mTwoTv.setOnKeyListener(keyListener);
        mThreeTv.setOnKeyListener(keyListener);
        mSevenTv.setOnKeyListener(keyListener);
        mEightTv.setOnKeyListener(keyListener);
        mNineTv.setOnKeyListener(keyListener);
        mClearTv.setOnKeyListener(keyListener);
        mDeleteTv.setOnKeyListener(keyListener);
    }

    /**
     * The last key that got a key event, as recorded by KeyNavigationListener; onFocusChange
     * clears it when this layout itself lacks focus.
     */
    View focusedView;

    private OnKeyListener keyListener = new KeyNavigationListener(this);

    final void shakeVertical(View view) {
        if (horizontalAnimator != null) {
            horizontalAnimator.end();
        }
        if (verticalAnimator == null) {
            verticalAnimator = AnimationHelper.translateY(view);
        } else {
            verticalAnimator.setTarget(view);
        }
        // A repeat count of 1 makes the animation play once more after its first run.
        verticalAnimator.setRepeatCount(1);
        verticalAnimator.start();
    }

    void shakeHorizontal(View view) {
        if (verticalAnimator != null) {
            verticalAnimator.end();
        }

        if (horizontalAnimator == null) {
            horizontalAnimator = AnimationHelper.translateX(view);
        } else {
            horizontalAnimator.setTarget(view);
        }
        horizontalAnimator.setRepeatCount(1);
        horizontalAnimator.start();
    }

    @OnFocusChange({R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6,
            R.id.tv_7, R.id.tv_8, R.id.tv_9, R.id.tv_delete, R.id.tv_clear})
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // A focused key grows to about 1.08 times its size and lifts to translationZ 10;
            // losing focus restores scale 1.0 and translationZ 1.
            ViewCompat.animate(view).scaleX(1.082f).scaleY(1.085f).translationZ(10).start();
        } else {
            ViewCompat.animate(view).scaleX(1.0f).scaleY(1.0f).translationZ(1).start();
        }
        // isFocused is true only when this layout itself holds focus. So while a child key holds
        // focus, this clears focusedView, and the next key event starts tracking again.
        if (!isFocused()) {
            focusedView = null;
        }
    }

    @OnClick({R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6,
            R.id.tv_7, R.id.tv_8, R.id.tv_9, R.id.tv_delete, R.id.tv_clear})
    public void onViewClicked(View view) {
        // With no listener set, clicks are dropped without effect.
        if (keyboardListener == null) {
            return;
        }
        // An id not listed below falls through with no callback.
        switch (view.getId()) {
            case R.id.tv_1:
                keyboardListener.onNumberInput("1");
                break;
            case R.id.tv_2:
                keyboardListener.onNumberInput("2");
                break;
            case R.id.tv_3:
                keyboardListener.onNumberInput("3");
                break;
            case R.id.tv_4:
                keyboardListener.onNumberInput("4");
                break;
            case R.id.tv_5:
                keyboardListener.onNumberInput("5");
                break;
            case R.id.tv_6:
                keyboardListener.onNumberInput("6");
                break;
            case R.id.tv_7:
                keyboardListener.onNumberInput("7");
                break;
            case R.id.tv_8:
                keyboardListener.onNumberInput("8");
                break;
            case R.id.tv_9:
                keyboardListener.onNumberInput("9");
                break;
            case R.id.tv_0:
                keyboardListener.onNumberInput("0");
                break;
            case R.id.tv_delete:
                keyboardListener.onDelete();
                break;
            case R.id.tv_clear:
                keyboardListener.onClear();
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns click callbacks off.
     */
    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    /**
     * Receives one digit per number-key click as a one-character string, plus separate delete and
     * clear events.
     */
    public interface KeyboardListener {
        void onNumberInput(String number);

        void onDelete();

        void onClear();
    }
}
