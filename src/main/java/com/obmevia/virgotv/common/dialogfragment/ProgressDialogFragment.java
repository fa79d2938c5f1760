/*
 * Shows a title-less dialog holding a progress bar and a percentage label, and reports
 * cancellation to an optional OnCancelCallback. Cancel events and back-key releases reach that
 * callback through FragmentCancelListener and BackKeyListener, which read the package-private
 * cancelListener field directly. The views are looked up in onViewCreated, so setProgress calls
 * made before then change nothing. Once the bar exists, its progress only moves forward.
 */
package com.obmevia.virgotv.common.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obmevia.virgotv.R;

/**
 * desc: 显示进度的对话框
 */
public class ProgressDialogFragment extends DialogFragment {
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * Package-private so both listener classes in this package can read it; null means
     * cancellation is not reported.
     */
    OnCancelCallback cancelListener;

    public static ProgressDialogFragment newInstance() {
        return new ProgressDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here because it must be in place before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the dialog do not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new FragmentCancelListener(this));//监听对话框取消
        dialog.setOnKeyListener(new BackKeyListener(this));//监听按返回键
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_progress, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        progressText = (TextView) view.findViewById(R.id.progressTv);
    }

    public void setCancelListener(OnCancelCallback listener) {
        this.cancelListener = listener;
    }

    public void setProgress(int progress) {
        if (progressBar != null) {
            // A value lower than the bar already shows returns early and leaves both bar and label
            // unchanged: at 40, setProgress(30) does nothing, while setProgress(55) moves the bar
            // to 55.
            if (progressBar.getProgress() > progress) {
                return;
            }
            progressBar.setProgress(progress);
        }
        if (progressText != null) {
            // The %% is a literal percent sign, so 55 becomes the text 55%.
            progressText.setText(String.format("%d%%", progress));
        }
    }

    public interface OnCancelCallback {
        void onCancel();
    }
}
