/*
 * Confirmation dialog with an optional title, content text and submit and cancel buttons, set up
 * through chained setters before it is shown. onCreate inflates the layout and copies the stored
 * texts into views once, so setter calls after that are not reflected. Clicks report to
 * ResultListener with true for submit and false for cancel. Focus changes on both buttons go to a
 * shared FocusAnimationListener, which reads the package-visible view fields.
 */
package com.obmevia.virgotv.common.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obmevia.virgotv.R;

public class CustomDialog extends Dialog implements View.OnClickListener {

    /**
     * Package-visible so FocusAnimationListener can read the context and both buttons.
     */
    Context context;
    TextView submitView;
    TextView cancelView;
    private TextView titleView;
    private TextView contentView;
    private ResultListener listener;
    private String submitText;
    private String cancelText;
    private String title;
    private String content;

    public CustomDialog(Context context, int themeResId, ResultListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    public CustomDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    private View.OnFocusChangeListener focusListener = new FocusAnimationListener(this);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Submit leaves the dialog open; only the cancel branch dismisses it.
                if (listener != null) listener.onResult(this, true);
                break;
            case R.id.cancel:
                if (listener != null) listener.onResult(this, false);
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        // Outside taps don't close it; the buttons or the back key do.
        setCanceledOnTouchOutside(false);
        initViews();
    }

    public CustomDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public CustomDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public CustomDialog setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    private void initViews() {
        contentView = (TextView) findViewById(R.id.content);
        titleView = (TextView) findViewById(R.id.title);
        submitView = (TextView) findViewById(R.id.submit);
        submitView.setOnClickListener(this);
        cancelView = (TextView) findViewById(R.id.cancel);
        cancelView.setOnClickListener(this);

        cancelView.setOnFocusChangeListener(focusListener);
        submitView.setOnFocusChangeListener(focusListener);

        // Content is always set; a null string shows as empty text.
        contentView.setText(content);
        // An empty submitText keeps the layout's label, while an empty cancelText hides the cancel
        // button, leaving a single-button dialog.
        if (!TextUtils.isEmpty(submitText)) {
            submitView.setText(submitText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
            cancelView.setVisibility(View.VISIBLE);
        } else {
            cancelView.setVisibility(View.GONE);
        }
        // An empty title hides the title view so it takes no space.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else
            titleView.setVisibility(View.GONE);
    }

    /**
     * 弹窗点击/取消结果回调
     */
    public interface ResultListener {
        /**
         * @param isSubmit true表示点击确定，false表示取消
         */
        void onResult(Dialog dialog, boolean isSubmit);
    }
}
