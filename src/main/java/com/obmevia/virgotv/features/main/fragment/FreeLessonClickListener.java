/*
 * Debounced click handler for the free-lesson tab, installed by MainFragment_ViewBinding. It
 * passes the clicked view to MainFragment.onLessonTypeClick, which the other two lesson tabs also
 * use.
 */
package com.obmevia.virgotv.features.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FreeLessonClickListener extends DebouncingOnClickListener {
    final MainFragment_ViewBinding binding;
    final MainFragment fragment;

    FreeLessonClickListener(MainFragment_ViewBinding binding, MainFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }


    @Override
    public void doClick(View view) {
        fragment.onLessonTypeClick(view);
    }
}
