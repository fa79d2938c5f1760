/*
 * Forwards a click on the pause screen's quit button to the pause fragment's listener as a quit
 * request; that listener must be set.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import android.view.View;

class PauseActionClickListener implements View.OnClickListener { final DumbbellExercisePauseFragment fragment;

    PauseActionClickListener(DumbbellExercisePauseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.onQuit();
    }
}
