/*
 * A serializable data model for one dumbbell course series: prices, names with text ids, images, a
 * preview url, sort order, lock state and the list of DumbbellCoursesModel courses it contains.
 * Besides plain accessors, it classifies seriseType by exact value (2 vip, 3 preview, 6 exquisite)
 * and reads lockStatus against the DumbbellConstants strings. isLock and isUnLock both treat a
 * null or empty status as unlocked. A status equal to neither constant makes both of them return
 * false.
 */
package com.obmevia.controller.http.model.dumbbell;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 哑铃系列课
 */

public class DumbbellCourseSeriesModel implements Serializable {
    /**
     * 课程系列类型，2-会员，3-预览，6-精品
     */
    private int seriseType;
    /**
     * skuId is only stored and returned here.
     */
    private int skuId;

    /**
     * 原价
     */
    private int price;
    /**
     * 折扣价
     */
    private int discountPrice;
    /**
     * 课程数量
     */
    private int courseNum;

    /**
     * 系列id
     */
    private int seriesId;

    /**
     * 系列名称
     */
    private String name;

    /**
     * 系列名称文案id
     */
    private int nameStrId;

    /**
     * 课程海报图
     */
    private String coverImage;
    /**
     * 预览视频地址
     */
    private String previewVideoUrl;
    /**
     * 课程概述（中文）
     */
    private String intro;
    /**
     * 系列排序
     */
    private int sort;

    /**
     * 课程概述（多语言id）
     */
    private int introId;

    /**
     * 用户权限，LOCK表示锁定，UNLOCK表示未锁定
     */
    private String lockStatus;

    /**
     * 系列下对应多个课，这里的课是指哑铃的课程
     */
    private List<DumbbellCoursesModel> dumbbellCourses;

    /**
     * courseNum is a separate field. Nothing here keeps it equal to the size of dumbbellCourses.
     */
    public int getCourseNum() {
        return courseNum;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public List<DumbbellCoursesModel> getDumbbellCourses() {
        return dumbbellCourses;
    }

    public String getIntro() {
        return intro;
    }

    public int getIntroId() {
        return introId;
    }

    public String getLockStatus() {
        return lockStatus;
    }

    public String getName() {
        return name;
    }

    public int getNameStrId() {
        return nameStrId;
    }

    public String getPreviewVideoUrl() {
        return previewVideoUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public int getSeriseType() {
        return seriseType;
    }

    public int getSkuId() {
        return skuId;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Each type check is an exact match, so a seriseType such as 0 makes all three checks false.
     */
    public boolean isExquisiteSerise() {
        return seriseType == 6;
    }

    public boolean isLock() {
        // TextUtils.isEmpty is true for both null and "", so a missing status never counts as
        // locked.
        if (TextUtils.isEmpty(lockStatus)) {
            return false;
        } else {
            // TextUtils.equals is case-sensitive, so "lock" in lower case is not treated as
            // locked.
            return TextUtils.equals(lockStatus, DumbbellConstants.LOCK);
        }
    }

    public boolean isPreViewSerise() {

        return seriseType == 3;
    }

    /**
     * 是否未锁定，lockStatus 为空时也视为未锁定
     */
    public boolean isUnLock() {
        // An empty status returns true here, while isLock returns false for the same input, so the
        // two stay consistent for missing data.
        if (TextUtils.isEmpty(lockStatus)) {
            return true;
        } else {
            // Any value other than the exact UNLOCK string, including LOCK, returns false.
            return TextUtils.equals(lockStatus, DumbbellConstants.UNLOCK);
        }
    }

    public boolean isVipSerise() {
        return seriseType == 2;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    /**
     * The list reference is stored as given, so later changes to that list show through
     * getDumbbellCourses.
     */
    public void setDumbbellCourses(List<DumbbellCoursesModel> dumbbellCourses) {
        this.dumbbellCourses = dumbbellCourses;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIntroId(int introId) {
        this.introId = introId;
    }

    public void setLockStatus(String lockStatus) {
        this.lockStatus = lockStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameStrId(int nameStrId) {
        this.nameStrId = nameStrId;
    }

    public void setPreviewVideoUrl(String previewVideoUrl) {
        this.previewVideoUrl = previewVideoUrl;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeriseType(int seriseType) {
        this.seriseType = seriseType;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
