/*
 * Holds the two lockStatus values that DumbbellCourseSeriesModel compares against.
 */
package com.obmevia.controller.http.model.dumbbell;

/**
 * 锁定状态
 */
public class DumbbellConstants {
    public static final String LOCK = "LOCK";   // 锁定
    public static final String UNLOCK = "UNLOCK";   // 未锁定

}
