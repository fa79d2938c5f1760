/*
 * Non-cancelable pause dialog for the debug exercise screen with a continue button and a finish
 * button. Button clicks are wired to PauseDialogResumeListener and PauseDialogExitListener, and
 * key events go to DebugPauseKeyListener, each given this dialog fragment. The owner supplies a
 * DebugPauseActionListener through setListener.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obmevia.virgotv.R;

public class DumbbellExerciseDebugPauseDialogFragment extends DialogFragment {

    /**
     * Null until setListener is called, and nothing in this class resets it.
     */
    DebugPauseActionListener listener;

    private Button continueBtn;

    private Button finishBtn;

    public DumbbellExerciseDebugPauseDialogFragment() {
        // Required empty public constructor
    }

    public interface DebugPauseActionListener {
        void onContinue();
        void onFinish();
    }

    /**
     * Takes no arguments, so the listener must be attached with setListener after creation.
     * Because it is a plain field, it is null again if the system recreates the fragment through
     * the empty constructor.
     */
    public static DumbbellExerciseDebugPauseDialogFragment newInstance() {
        DumbbellExerciseDebugPauseDialogFragment fragment = new DumbbellExerciseDebugPauseDialogFragment();
        return fragment;
    }

    /**
     * Called from onCreateView right after both buttons are looked up, so neither field may be
     * null here.
     */
    private void bindButtons() {
        continueBtn.setOnClickListener(new PauseDialogResumeListener(this));
        finishBtn.setOnClickListener(new PauseDialogExitListener(this));
    }

    public void setListener(DebugPauseActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog title bar, and the look comes from the app's
        // watch_video_dialog style.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.watch_video_dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back press and outside touches do not dismiss the dialog: the fragment's flag is the one
        // it applies to the dialog once created. Keys go to DebugPauseKeyListener.
        setCancelable(false);
        dialog.setOnKeyListener(new DebugPauseKeyListener(this));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.dialog_fragment_dumbbell_exercise_debug_pause, container, false);
        // findViewById returns null when the layout lacks an id, and bindButtons would then throw
        // a NullPointerException.
        continueBtn = rootView.findViewById(R.id.continueBtn);
        finishBtn = rootView.findViewById(R.id.finishBtn);
        bindButtons();
        return rootView;
    }

}
