/*
 * Connects the fragment's RecyclerView field to the view with id rv_lesson and fails if that view
 * is missing or of another type. unbind nulls the field and the fragment reference, and throws on
 * a second call.
 */
package com.obmevia.virgotv.features.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmevia.virgotv.R;

public class LessonFragment_ViewBinding implements Unbinder {
    private LessonFragment fragment;

    public LessonFragment_ViewBinding(LessonFragment fragment, View source) {
        this.fragment = fragment;

        fragment.mLessonRv = Utils.findRequiredViewAsType(source, R.id.rv_lesson, "field 'mLessonRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LessonFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            fragment.mLessonRv = null;
        }
    }
}
