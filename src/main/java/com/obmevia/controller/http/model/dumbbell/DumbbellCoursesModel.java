/*
 * A serializable data model for one dumbbell course: ids, media and archive urls, names, prices,
 * timing values and several fields that hold JSON text. DumbbellCourseResult parses actionDict as
 * a map from string to integer, counting entries with non-zero values as the course's actions for
 * its maximum score and completion percent. It also scales calories by expectedBurning. The other
 * dict strings are only stored and returned here. Three boolean helpers read status and courseType
 * by exact value.
 */
package com.obmevia.controller.http.model.dumbbell;

import java.io.Serializable;

/**
 * 哑铃的单次课程
 */

public class DumbbellCoursesModel implements Serializable{
    /**
     * 课程类型，2-会员，6-精品
     */
    private int courseType;
    /**
     * 课程id
     */
    private int dumbbellCourseId;

    /**
     * 视频预览地址
     */
    private String previewVideoUrl;
    /**
     * 视频地址
     */
    private String videoUrl;
    /**
     * 课程系列id
     */
    private int seriesId;

    /**
     * 课程时间
     */
    private int duration;
    /**
     * 课程名字
     */
    private String courseName;
    /**
     * 课程名字（多语言id）
     */
    private int courseNameStrId;

    /**
     * 小封面
     */
    private String smallCover;
    /**
     * 大封面
     */
    private String bigCover;
    /**
     * 压缩包地址
     */
    private String zipUrl;
    /**
     * 压缩包md5
     */
    private String zipMd5;
    /**
     * JSON字符串，动作与数值的映射
     */
    private String actionDict;
    /**
     * JSON字符串
     */
    private String actionDurationDict;

    /**
     * 状态：0-下架
     */
    private int status;
    /**
     * 订阅价格
     */
    private int price;
    /**
     * 折扣价
     */
    private int discountPrice;

    /**
     * 课程难度
     */
    private int difficulty;
    /**
     * 课程概述（中文）
     */
    private String intro;
    /**
     * 课程概述（多语言id）
     */
    private String introId;
    /**
     * SkuID
     */
    private int skuId;

    /**
     * 配音字典
     */
    private String voiceDict;
    /**
     * 热身时长
     */
    private int warmUpDuration;

    /**
     * 节奏动画开始的片头长度
     */
    private int rhythmStartOffset;

    /**
     * 预期消耗能量
     */
    private int expectedBurning;

    /**
     * 各动作组开始的节奏
     */
    private String actionGroupsStartRhythm;
    /**
     * 节奏
     */
    private int rhythm;
    /**
     * 默认锁定状态
     */
    private int isDefaultLock;
    /**
     * 动作特征文件服务器地址
     */
    private String actionCharacteristicsZipUrl;

    public String getActionCharacteristicsZipUrl() {
        return actionCharacteristicsZipUrl;
    }

    /**
     * The text is parsed elsewhere into a string-to-integer map. Entries with value 0 are left out
     * of action counts, and an empty or malformed value makes those counts fall back or become 0.
     */
    public String getActionDict() {
        return actionDict;
    }

    public String getActionDurationDict() {
        return actionDurationDict;
    }

    public String getActionGroupsStartRhythm() {
        return actionGroupsStartRhythm;
    }

    public String getBigCover() {
        return bigCover;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseNameStrId() {
        return courseNameStrId;
    }

    public int getCourseType() {
        return courseType;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public int getDumbbellCourseId() {
        return dumbbellCourseId;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * DumbbellCourseResult treats this as the burn at 100 percent completion. Example: 250 at 80
     * percent gives 200.
     */
    public int getExpectedBurning() {
        return expectedBurning;
    }

    public String getIntro() {
        return intro;
    }

    /**
     * introId is held as a String, while courseNameStrId and the series introId are ints.
     */
    public String getIntroId() {
        return introId;
    }

    /**
     * This is an int, not a lock string. Nothing here maps it to the DumbbellConstants values.
     */
    public int getIsDefaultLock() {
        return isDefaultLock;
    }

    public String getPreviewVideoUrl() {
        return previewVideoUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getRhythm() {
        return rhythm;
    }

    public int getRhythmStartOffset() {
        return rhythmStartOffset;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public int getSkuId() {
        return skuId;
    }

    public String getSmallCover() {
        return smallCover;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The field is a String but is returned as Object, so a caller must cast it or call toString
     * to use it as text.
     */
    public Object getVideoUrl() {
        return videoUrl;
    }

    public String getVoiceDict() {
        return voiceDict;
    }

    public int getWarmUpDuration() {
        return warmUpDuration;
    }

    /**
     * As with getVideoUrl, the String field comes back typed as Object.
     */
    public Object getZipMd5() {
        return zipMd5;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    /**
     * Only status 0 counts as disabled. Every other value, including negatives, reads as enabled.
     */
    public boolean isDisabled() {
        return status == 0;
    }

    /**
     * Exact match on 6. isVipCourse matches only 2, so any other courseType makes both helpers
     * false.
     */
    public boolean isExquisiteCourse() {
        return courseType == 6;
    }

    public boolean isVipCourse() {
        return courseType == 2;
    }

    public void setActionCharacteristicsZipUrl(String actionCharacteristicsZipUrl) {
        this.actionCharacteristicsZipUrl = actionCharacteristicsZipUrl;
    }

    /**
     * Changing actionDict after a DumbbellCourseResult has taken this course does not update that
     * result's maxScore, which is fixed when setDumbbellCourse runs.
     */
    public void setActionDict(String actionDict) {
        this.actionDict = actionDict;
    }

    public void setActionDurationDict(String actionDurationDict) {
        this.actionDurationDict = actionDurationDict;
    }

    public void setActionGroupsStartRhythm(String actionGroupsStartRhythm) {
        this.actionGroupsStartRhythm = actionGroupsStartRhythm;
    }

    public void setBigCover(String bigCover) {
        this.bigCover = bigCover;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseNameStrId(int courseNameStrId) {
        this.courseNameStrId = courseNameStrId;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDumbbellCourseId(int dumbbellCourseId) {
        this.dumbbellCourseId = dumbbellCourseId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExpectedBurning(int expectedBurning) {
        this.expectedBurning = expectedBurning;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * This takes a String, matching the field type rather than the int id fields elsewhere.
     */
    public void setIntroId(String introId) {
        this.introId = introId;
    }

    public void setIsDefaultLock(int isDefaultLock) {
        this.isDefaultLock = isDefaultLock;
    }

    public void setPreviewVideoUrl(String previewVideoUrl) {
        this.previewVideoUrl = previewVideoUrl;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRhythm(int rhythm) {
        this.rhythm = rhythm;
    }

    public void setRhythmStartOffset(int rhythmStartOffset) {
        this.rhythmStartOffset = rhythmStartOffset;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setSmallCover(String smallCover) {
        this.smallCover = smallCover;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * This accepts a String, while getVideoUrl returns Object.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVoiceDict(String voiceDict) {
        this.voiceDict = voiceDict;
    }

    public void setWarmUpDuration(int warmUpDuration) {
        this.warmUpDuration = warmUpDuration;
    }

    /**
     * This stores the text as given; nothing in this class checks its format.
     */
    public void setZipMd5(String zipMd5) {
        this.zipMd5 = zipMd5;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }
}
