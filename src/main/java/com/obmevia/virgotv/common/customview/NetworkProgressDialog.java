/*
 * Centered loading dialog built through the create factory, which fixes the theme and blocks
 * cancel on outside touch. The message is resolved from a resource id at construction and shown
 * once onCreate sets up the views. show and dismiss first check the owning activity, so the
 * context must be an Activity or both throw ClassCastException.
 */
package com.obmevia.virgotv.common.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obmevia.virgotv.R;

/**
 * 请求网络接口时显示的Dialog
 */
public class NetworkProgressDialog extends Dialog {
    private Context context;
    private String message;
    private boolean cancelableOnTouchOutside = false;
    private TextView messageView;

    public static NetworkProgressDialog create(Context context, int messageResId) {
        return new NetworkProgressDialog(context, messageResId, false, R.style.NetworkProgressDialog);
    }

    private NetworkProgressDialog(Context context, int messageResId, boolean cancelable, int theme) {
        this(context, theme);
        // this.context was set by the two-argument constructor just above, so getString uses the
        // context that was passed in.
        this.message = this.context.getString(messageResId);
        this.cancelableOnTouchOutside = cancelable;
    }

    private NetworkProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.loadingTextView);
        messageView.setText(message);
    }

    @Override
    public void dismiss() {
        // Does nothing once the activity is destroyed; its windows are gone by then.
        if (((Activity) context).isDestroyed()) {
            return;
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // create passes false; back-key cancel is left at the Dialog default.
        setCanceledOnTouchOutside(cancelableOnTouchOutside);
        setContentView(R.layout.network_processing_dialog);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        initViews();
    }

    @Override
    public void show() {
        // Nothing is shown while the activity is finishing, so no window is added for a closing
        // activity.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }

}
