/*
 * Wraps one DumbbellActionGrade.Grade in a public field so it can be passed as an event.
 */
package com.obmevia.controller.event.dumbbell;

import com.obmevia.controller.http.model.dumbbell.DumbbellActionGrade;

public class DumbbellActionGradeEvent {
    public DumbbellActionGrade.Grade grade;

    public DumbbellActionGradeEvent(DumbbellActionGrade.Grade grade) {
        this.grade = grade;
    }
}
