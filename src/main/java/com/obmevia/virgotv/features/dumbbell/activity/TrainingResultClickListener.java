/*
 * Debounced click listener for the training result screen's back button; each accepted click goes
 * to TrainingResultActivity.onClick with the clicked view.
 */
package com.obmevia.virgotv.features.dumbbell.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TrainingResultClickListener extends DebouncingOnClickListener {

    TrainingResultActivity_ViewBinding binding;
    TrainingResultActivity activity;

    TrainingResultClickListener(TrainingResultActivity_ViewBinding binding, TrainingResultActivity activity){
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
