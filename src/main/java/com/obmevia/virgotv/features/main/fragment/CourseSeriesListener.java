/*
 * Loads the course series list into LessonFragment's adapter. A successful response is filtered in
 * place, handed to the adapter and redrawn. An unsuccessful response or an error leaves the
 * adapter unchanged, and onStart does nothing.
 */
package com.obmevia.virgotv.features.main.fragment;

import com.obmevia.controller.http.manager.Listener;
import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.dumbbell.DumbbellCourseSeriesModel;

import java.util.List;
import java.util.ListIterator;

class CourseSeriesListener extends Listener<HttpResponse<List<DumbbellCourseSeriesModel>>> {

    final LessonFragment lessonFragment;

    CourseSeriesListener(LessonFragment lessonFragment) {
        this.lessonFragment = lessonFragment;
    }


    @Override
    public void onStart() {
    }

    @Override
    public void onNext(HttpResponse<List<DumbbellCourseSeriesModel>> httpResponse) {
        if (httpResponse.success()) {
            // Keep only non-null series of types 1..6, excluding 4 and 5
            ListIterator<DumbbellCourseSeriesModel> iterator = httpResponse.getData().listIterator();
            while (iterator.hasNext()) {
                DumbbellCourseSeriesModel dumbbellCourseSeriesModel = iterator.next();
                if (dumbbellCourseSeriesModel == null) iterator.remove();
                else if (dumbbellCourseSeriesModel.getSeriseType() < 1
                        || dumbbellCourseSeriesModel.getSeriseType() == 4
                        || dumbbellCourseSeriesModel.getSeriseType() == 5
                        || dumbbellCourseSeriesModel.getSeriseType() > 6) iterator.remove();
            }
            // The adapter receives the filtered list even when every entry was removed, so an
            // empty result clears the shown series.
            lessonFragment.adapter.setData(httpResponse.getData());
            lessonFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable t) {
    }
}
