/*
 * Opens the series details screen for the model captured when the row was bound, using the
 * adapter's context and that model's series id.
 */
package com.obmevia.virgotv.features.main.adapter;

import android.view.View;

import com.obmevia.controller.http.model.dumbbell.DumbbellCourseSeriesModel;
import com.obmevia.virgotv.features.dumbbell.activity.DanceSeriesDetailsActivity;

class SeriesClickListener implements View.OnClickListener{
    final DumbbellCourseSeriesModel model;
    final DumbbellSeriesAdapter adapter;

    SeriesClickListener(DumbbellSeriesAdapter adapter, DumbbellCourseSeriesModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        DanceSeriesDetailsActivity.start(adapter.context, model.getSeriesId());
    }
}
