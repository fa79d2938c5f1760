/*
 * Tracks the scoring of one dumbbell course session. setDumbbellCourse should come first: it
 * stores the course and derives maxScore from the number of non-zero entries in the course's
 * actionDict text. getCalories and getCompletePercent call through getDumbbellCourse, so with no
 * course set they throw NullPointerException. As each action is graded, one increase method is
 * called. Perfect and great extend the combo and add base points plus a combo bonus, good resets
 * the combo and adds 5, and miss resets the combo and adds nothing. setDumbbellCourseResult copies
 * every field from another result, and getRating hands score and maxScore to RatingUtil.
 */
package com.obmevia.controller.http.model.dumbbell;

import android.text.TextUtils;

import com.obmevia.controller.utils.RatingUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 上一次的课程训练记录；当次记录；
 *
 */

public class DumbbellCourseResult implements Serializable {
    DumbbellCoursesModel dumbbellCourse;
    int startTime;
    int endTime;       // 训练结束时间
    int duration;   // 训练时长
    int calories;  // 消耗的卡路里

    int perfectNum;  // 完美次数
    int greatNum; // 很好
    int goodNum;
    int missNum; // 完全没做对

    // 最大得分为 totalAction * 20 + (totalAction - 7) * 8 + 27（7个动作以上）
    int maxScore; // 满分
    /**
     * This is the running total, changed only by the increase methods or by setmScore and
     * setDumbbellCourseResult.
     */
    int mScore;
    /**
     * This is the current run of consecutive perfect or great results. A good or a miss sets it
     * back to 0.
     */
    int mCombo;  // 连击的次数
    int mMaxCombo;
    int mTotalCombo; // perfect + great 之后，都算做combo, miss或者good都需要重新计算combo
    int mTotalComboScore; // 哑铃上所有连击数所加的得分

    public int getCalories() {
        // Integer math truncates. Example: 80 percent complete with expectedBurning 250 gives 80 *
        // 250 / 100 = 200. The result is also written to the calories field on each call.
        calories = (getCompletePercent() * getDumbbellCourse().getExpectedBurning()) / 100;
        return calories;
    }

    public int getCombo() {
        return mCombo;
    }

    /**
     * 取得连击加分，最多为8
     */
    private int getComboScore() {
        // Example: combo 1 gives 0, combo 5 gives 5, and combo 12 is capped at 8.
        if (mCombo < 2) {
            return 0;
        }
        if (mCombo < 8) {
            return mCombo;
        }
        return 8;
    }

    /**
     * 完成率：perfect、great、good 各计1，miss 计0.8
     */
    public int getCompletePercent() {
        // Example: 3 perfects and 1 miss give 3.8 completed units.
        float complete = perfectNum + greatNum + goodNum + missNum * 0.8f;
        int totalAction;
        // Fallback count, kept when actionDict is empty or not valid JSON. Example: 3 + 1 = 4,
        // giving 95 percent.
        totalAction = perfectNum + greatNum + goodNum + missNum;
        String actionDict = getDumbbellCourse().getActionDict();
        // When actionDict parses, its non-zero entry count replaces the graded count. If more
        // actions were graded than the dict lists, the percentage can go above 100.
        if (!TextUtils.isEmpty(actionDict)) {
            HashMap<String, Integer> maps = null;
            try {
                maps = new Gson().fromJson(actionDict, new TypeToken<HashMap<String, Integer>>() {
                }.getType());
                // The count is cleared only after parsing succeeds. A JsonSyntaxException
                // therefore leaves the fallback count in place.
                totalAction = 0;
                for (Map.Entry<String, Integer> entry : maps.entrySet()) {
                    if (entry.getValue() != 0) { // 值为0的动作不计入
                        totalAction++;
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        // This guards the division when nothing was graded and no dict count replaced it.
        if (totalAction == 0) {
            return 0;
        }
        // The cast truncates. Example: 3.8 units over 4 actions gives 95.
        return (int) ((complete * 100) / totalAction);
    }

    public DumbbellCoursesModel getDumbbellCourse() {
        return dumbbellCourse;
    }

    public int getDuration() {
        return duration;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public int getGreatNum() {
        return greatNum;
    }

    public int getMaxCombo() {
        return mMaxCombo;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public int getMissNum() {
        return missNum;
    }

    public int getPerfectNum() {
        return perfectNum;
    }

    public int getRating() {
        int rating = RatingUtil.getRating(getScore(), maxScore);
        return rating;
    }

    public int getScore() {
        return mScore;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getTotalCombo() {
        return mTotalCombo;
    }

    public int getTotalComboScore() {
        return mTotalComboScore;
    }

    public int getmCombo() {
        return mCombo;
    }

    public int getmMaxCombo() {
        return mMaxCombo;
    }

    public int getmScore() {
        return mScore;
    }

    public int getmTotalCombo() {
        return mTotalCombo;
    }

    public int getmTotalComboScore() {
        return mTotalComboScore;
    }

    public void increaseGoodNum() {
        goodNum++;
        // A good result breaks the combo, so the next perfect or great starts again at 1 with no
        // bonus.
        mCombo = 0;
        mScore += 5;
    }

    public void increaseGreatNum() {
        greatNum++;
        mCombo++;
        mMaxCombo = mCombo > mMaxCombo ? mCombo : mMaxCombo;
        mTotalCombo++;
        // The bonus is taken after the combo is incremented, so the second hit in a row is the
        // first to earn one. Example: perfect, perfect, great adds 20 + 0, then 20 + 2, then 15 +
        // 3, for 60.
        mTotalComboScore += getComboScore();
        mScore += 15 + getComboScore();
    }

    public void increaseMissNum() {
        missNum++;
        // A miss adds no points but still counts 0.8 toward getCompletePercent.
        mCombo = 0;
    }

    public void increasePerfectNum() {
        perfectNum++;
        mCombo++;
        mMaxCombo = mCombo > mMaxCombo ? mCombo : mMaxCombo;
        mTotalCombo++;
        mTotalComboScore += getComboScore();
        mScore += 20 + getComboScore();
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDumbbellCourse(DumbbellCoursesModel dumbbellCourse) {
        this.dumbbellCourse = dumbbellCourse;

        // maxScore is derived only here. A later change to the course's actionDict does not update
        // it unless this setter is called again.
        maxScore = getCourseMaxScore();
    }

    public void setDumbbellCourseResult(DumbbellCourseResult dumbbellCourseResult) {
        // This copies the course reference, so both results share one course object. maxScore is
        // copied as-is rather than recalculated.
        dumbbellCourse = dumbbellCourseResult.dumbbellCourse;
        startTime = dumbbellCourseResult.startTime;
        endTime = dumbbellCourseResult.endTime;
        duration = dumbbellCourseResult.duration;
        calories = dumbbellCourseResult.calories;
        perfectNum = dumbbellCourseResult.perfectNum;
        greatNum = dumbbellCourseResult.greatNum;
        goodNum = dumbbellCourseResult.goodNum;
        missNum = dumbbellCourseResult.missNum;
        maxScore = dumbbellCourseResult.maxScore;
        mScore = dumbbellCourseResult.mScore;
        mCombo = dumbbellCourseResult.mCombo;
        mMaxCombo = dumbbellCourseResult.mMaxCombo;
        mTotalCombo = dumbbellCourseResult.mTotalCombo;
        mTotalComboScore = dumbbellCourseResult.mTotalComboScore;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /**
     * 根据哑铃讯息计算课程最大的得分，
     */
    private int getCourseMaxScore() {
        int totalAction = getTotalAction();
        // This is 20 per action, plus a combo bonus of 2 through 7 (sum 27 from the seventh action)
        // and 8 for each action from the eighth on. Example: 10 actions give 200 + 24 + 27 = 251,
        // and 3 actions give 60 + 2 + 3 = 65.
        int maxScore = totalAction * 20 + Math.max(totalAction - 7, 0) * 8;
        // The loop runs only for two or more actions. Example: 1 action gives a maximum score of
        // 20 with no combo bonus.
        for (int combo = 2; combo <= Math.min(totalAction, 7); combo++) {
            maxScore += combo;
        }
        return maxScore;
    }

    /**
     * 取得课程中值不为0的动作数量
     */
    private int getTotalAction() {
        // Returns 0 when there is no course, the dict is empty, or the text is not valid JSON.
        DumbbellCoursesModel course = getDumbbellCourse();
        int totalAction = 0;
        if (course != null) {
            String actionDict = getDumbbellCourse().getActionDict();
            if (!TextUtils.isEmpty(actionDict)) {
                HashMap<String, Integer> maps = null;
                try {
                    maps = new Gson().fromJson(actionDict, new TypeToken<HashMap<String, Integer>>() {
                    }.getType());
                    for (Map.Entry<String, Integer> entry : maps.entrySet()) {
                        if (entry.getValue() != 0) { // 值为0的动作不计入
                            totalAction++;
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
        return totalAction;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public void setGreatNum(int greatNum) {
        this.greatNum = greatNum;
    }

    /**
     * This overrides the value derived in setDumbbellCourse until that setter runs again.
     */
    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public void setMissNum(int missNum) {
        this.missNum = missNum;
    }

    public void setPerfectNum(int perfectNum) {
        this.perfectNum = perfectNum;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setmCombo(int mCombo) {
        this.mCombo = mCombo;
    }

    public void setmMaxCombo(int mMaxCombo) {
        this.mMaxCombo = mMaxCombo;
    }

    public void setmScore(int mScore) {
        this.mScore = mScore;
    }

    public void setmTotalCombo(int mTotalCombo) {
        this.mTotalCombo = mTotalCombo;
    }

    public void setmTotalComboScore(int mTotalComboScore) {
        this.mTotalComboScore = mTotalComboScore;
    }

    @Override
    public String toString() {
        return "DumbbellCourseResult{" +
                "dumbbellCourse=" + dumbbellCourse +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", duration=" + duration +
                ", calories=" + calories +
                ", perfectNum=" + perfectNum +
                ", greatNum=" + greatNum +
                ", goodNum=" + goodNum +
                ", missNum=" + missNum +
                ", maxScore=" + maxScore +
                ", mScore=" + mScore +
                ", mCombo=" + mCombo +
                ", mMaxCombo=" + mMaxCombo +
                ", mTotalCombo=" + mTotalCombo +
                ", mTotalComboScore=" + mTotalComboScore +
                '}';
    }
}
