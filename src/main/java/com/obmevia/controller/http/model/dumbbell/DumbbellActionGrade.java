/*
 * Grades one finished action from per-channel DTW distance and Pearson values. A caller fills any
 * of the nine public DTWPearson fields and then calls getGrade. Each call clears countA, countB
 * and countC and recounts them through cal, where every non-null channel casts up to two votes,
 * one from its distance and one from its correlation. getGrade then applies an exact-count rule
 * when totalDimension is 1 and a threshold rule otherwise. The Grade enum reads its display
 * strings from BaseApplication.app resources when the enum is first loaded, so the application
 * object must exist by then.
 */
package com.obmevia.controller.http.model.dumbbell;

import com.obmevia.controller.BaseApplication;
import com.obmevia.controller.R;

/**
 * 哑铃某一个动作结束后该动作所得到的评分
 */
public class DumbbellActionGrade {
    /**
     * 单个传感器DTW距离 600内是A, 600-800 是B, 800-1000 是C
     */
    public static final int DTW_A_MAX = 600;
    /**
     * These distance bounds are exclusive: a distance of exactly 600 votes B, not A, and a
     * distance of 1000 or more casts no vote.
     */
    public static final int DTW_B_MAX = 800;
    public static final int DTW_C_MAX = 1000;

    /**
     * 单个传感器 pearson值，0.6 - 0.8 是C，0.8 - 0.9 是B，0.9以上是A
     */
    public static final float PEARSON_A_MIN = 0.90f;
    /**
     * These correlation bounds are exclusive lower limits: exactly 0.90 votes B, and 0.60 or below
     * casts no vote.
     */
    public static final float PEARSON_B_MIN = 0.8f;
    public static final float PEARSON_C_MIN = 0.60f;

    public DTWPearson ax;
    public DTWPearson ay;
    public DTWPearson az;
    public DTWPearson gx;
    public DTWPearson gy;
    public DTWPearson gz;
    public DTWPearson yaw;
    public DTWPearson pitch;
    public DTWPearson roll;

    /**
     * The counts are recomputed on every getGrade call, so toString shows the values from the last
     * grading, or zeros if getGrade was never called.
     */
    int totalDimension; // 总共有几个维度的数据
    int countA = 0;
    int countB = 0;
    int countC = 0;

    public DumbbellActionGrade(int totalDimension) {
        // A value of 0 or below is raised to 1, so such a grade uses the one-dimension rule.
        this.totalDimension = Math.max(totalDimension, 1);
    }

    /**
     * Example: distance 700 with pearson 0.95 adds one to countB and one to countA. A null channel
     * adds nothing.
     */
    private void cal(DTWPearson dtwPearson) {
        if (null != dtwPearson) {
            if (dtwPearson.dtwDistance < DTW_A_MAX) {
                countA++;
            } else if (dtwPearson.dtwDistance < DTW_B_MAX) {
                countB++;
            } else if (dtwPearson.dtwDistance < DTW_C_MAX) {
                countC++;
            }

            if (dtwPearson.pearson > PEARSON_A_MIN) {
                countA++;
            } else if (dtwPearson.pearson > PEARSON_B_MIN) {
                countB++;
            } else if (dtwPearson.pearson > PEARSON_C_MIN) {
                countC++;
            }
        }
    }

    private void calGrade() {
        // Without this reset, a second getGrade call would add to the earlier counts and inflate
        // the grade.
        countA = 0;
        countB = 0;
        countC = 0;

        cal(ax);
        cal(ay);
        cal(az);
        cal(gx);
        cal(gy);
        cal(gz);
        cal(yaw);
        cal(roll);
        cal(pitch);
    }

    /**
     * 最高分为2
     */
    private Grade getGradeOneDimension() {
        calGrade();
        // With one filled channel, there are at most two votes. Two A votes give PERFECT, A plus B
        // gives GREAT, and any two votes including a C give GOODTRY. One vote or none gives
        // KEEPUP.
        if (countA == 2) {
            return Grade.PERFECT;
        }
        if (countA + countB == 2) {
            return Grade.GREAT;
        }
        if (countA + countB + countC == 2) {
            return Grade.GOODTRY;
        }
        return Grade.KEEPUP;
    }

    /**
     * 多维度时按A的个数与 totalDimension * 2 的差值评分
     */
    private Grade getGradeTwoDimension() {
        calGrade();
        // With totalDimension 3, countA 5 or 6 is PERFECT, 4 is GREAT, 3 is GOODTRY, and fewer is
        // KEEPUP.
        if (countA >= totalDimension * 2 - 1) {
            return Grade.PERFECT;
        }
        if (countA >= totalDimension * 2 - 2) {
            return Grade.GREAT;
        }
        if (countA >= totalDimension * 2 - 3) {
            return Grade.GOODTRY;
        }
        return Grade.KEEPUP;
    }

    public Grade getGrade() {
        // getGrade only ever returns PERFECT, GREAT, GOODTRY or KEEPUP. MISS is never produced by
        // this class.
        if (totalDimension == 1) {
            return getGradeOneDimension();
        } else {
            return getGradeTwoDimension();
        }
    }

    @Override
    public String toString() {
        return "DumbbellActionGrade{" +
                "ax=" + ax +
                ", ay=" + ay +
                ", az=" + az +
                ", gx=" + gx +
                ", gy=" + gy +
                ", gz=" + gz +
                ", yaw=" + yaw +
                ", pitch=" + pitch +
                ", roll=" + roll +
                ", totalDimension=" + totalDimension +
                ", countA=" + countA +
                ", countB=" + countB +
                ", countC=" + countC +
                '}';
    }

    /**
     * 一共有Miss、Keep up、Good try、Great、Perfect五个评分
     */
    public enum Grade {
        /**
         * The constants are declared from worst to best, so ordinal order matches grade order.
         */
        MISS(BaseApplication.app.getResources().getString(R.string.grade_miss)),
        KEEPUP(BaseApplication.app.getResources().getString(R.string.grade_keep_up)),
        GOODTRY(BaseApplication.app.getResources().getString(R.string.grade_good_try)),
        GREAT(BaseApplication.app.getResources().getString(R.string.grade_great)),
        PERFECT(BaseApplication.app.getResources().getString(R.string.grade_perfect));

        private String showText;

        Grade(String showText) {
            this.showText = showText;
        }

        public String getShowText() {
            return showText;
        }
    }

    /**
     * Both values default to 0.0. A fresh instance therefore casts one A vote from its distance
     * and no correlation vote.
     */
    public static class DTWPearson {
        public double dtwDistance;
        public double pearson;

        @Override
        public String toString() {
            return "DTWPearson{" +
                    "dtwDistance=" + dtwDistance +
                    ", pearson=" + pearson +
                    '}';
        }
    }
}
