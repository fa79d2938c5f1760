/*
 * Connects the debug pause dialog to DumbbellExerciseDebugActivity. Continue resumes the current
 * action fragment, and finish closes the activity.
 */
package com.obmevia.virgotv.features.dumbbell.activity;

import com.obmevia.virgotv.features.dumbbell.fragment.DumbbellExerciseDebugPauseDialogFragment;

final class DumbbellPauseDialogListener implements DumbbellExerciseDebugPauseDialogFragment.DebugPauseActionListener {

    DumbbellExerciseDebugActivity activity;

    DumbbellPauseDialogListener(DumbbellExerciseDebugActivity activity){
        this.activity = activity;
    }

    @Override
    public void onContinue() {
        // The fragment may not exist yet, so continue then does nothing.
        if(activity.actionFragment == null){
            return;
        }
        activity.actionFragment.resumeAction();
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
