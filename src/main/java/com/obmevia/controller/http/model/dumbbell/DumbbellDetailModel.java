/*
 * Holds a course series with two integer ceilings, maxRating and maxScore, as a plain mutable data
 * holder. Each getter returns what its setter last stored, so unset ints read as 0 and the series
 * reads null.
 */
package com.obmevia.controller.http.model.dumbbell;

public class DumbbellDetailModel {
    private DumbbellCourseSeriesModel dumbbellCourseSeries;
    private int maxRating;
    private int maxScore;

    public DumbbellCourseSeriesModel getDumbbellCourseSeries() {
        return dumbbellCourseSeries;
    }

    public int getMaxRating() {
        return maxRating;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setDumbbellCourseSeries(DumbbellCourseSeriesModel dumbbellCourseSeries) {
        this.dumbbellCourseSeries = dumbbellCourseSeries;
    }

    public void setMaxRating(int maxRating) {
        this.maxRating = maxRating;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }
}
