/*
 * Dialog showing a tip built from a string resource and the given text, with one close button. It
 * can't be closed by the back key or an outside tap. The button only notifies CloseListener
 * without dismissing, so the dialog stays until the listener or other code dismisses it.
 */
package com.obmevia.virgotv.common.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obmevia.controller.BaseApplication;
import com.obmevia.virgotv.R;

import java.util.Locale;

public class MoveItDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private Button closeButton;
    private TextView tipView;
    private CloseListener closeListener;
    private String tipText;

    public MoveItDialog(Context context, String tipText) {
        super(context);
        this.context = context;
        this.tipText = tipText;
    }

    private void initViews() {
        closeButton = (Button) findViewById(R.id.btn);
        tipView = (TextView) findViewById(R.id.tipTV);
        closeButton.setOnClickListener(this);
        // tipText fills the resource's format placeholder; the format string comes from
        // BaseApplication.app, and Locale.ENGLISH fixes the number formatting.
        tipView.setText(String.format(Locale.ENGLISH, BaseApplication.app.getString(R.string.move_it_tv_dialog_tip), tipText));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // With no listener set, clicking the button does nothing.
                if (closeListener != null)
                    closeListener.onClose();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moveit_tv_dialog);
        //不可在外部点击取消
        setCanceledOnTouchOutside(false);
        //点击回退键不消失
        setCancelable(false);

        initViews();
    }

    /**
     * Can be set any time before the click, since onClick reads the field when it runs.
     */
    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface CloseListener {
        void onClose();
    }

}
