/*
 * Debounced click handler for the exquisite-lesson tab, installed by MainFragment_ViewBinding.
 * Like the free and VIP tabs, it passes the clicked view to MainFragment.onLessonTypeClick rather
 * than onViewClicked.
 */
package com.obmevia.virgotv.features.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExquisiteLessonClickListener extends DebouncingOnClickListener {

    final MainFragment_ViewBinding binding;
    final MainFragment fragment;

    ExquisiteLessonClickListener(MainFragment_ViewBinding binding, MainFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }


    @Override
    public void doClick(View view) {
        fragment.onLessonTypeClick(view);
    }
}
