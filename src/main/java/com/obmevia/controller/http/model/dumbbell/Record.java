/*
 * Holds one workout record and turns it into two shapes: a string map of request parameters from
 * convert2ParamMap, and an Android Parcel through writeToParcel and the Parcel constructor. Values
 * arrive through the constructors or setters. convert2ParamMap reads them at call time and adds
 * the device's current time zone. The upload flag is kept only on the object and is not sent in
 * the parameter map.
 */
package com.obmevia.controller.http.model.dumbbell;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class Record implements Parcelable {
    public static final String ACTION_JSON_KEY_START_TIME = "startTime";
    public static final String ACTION_JSON_KEY_END_TIME = "endTime";
    public static final String ACTION_JSON_KEY_ACTION = "action";

    private long startTime;
    private long durationTime;
    private String detail;
    private int calories;
    private int fromType;
    /**
     * Local flag written by setIsUploaded and read by isUploaded; convert2ParamMap does not
     * include it.
     */
    private boolean isUploaded;
    private String gripName;
    private long scoreRecordId;
    private String actionJson;
    private String dumbbellDetailsJson;

    /**
     * Builds a fresh map on every call and turns numbers into decimal strings, so a startTime of
     * 1500 becomes "1500". Numeric fields and timezone are always present, even at 0. detail,
     * gripName, actionJson and dumbbellDetailsJson are added only when they are neither null nor
     * empty.
     */
    public Map<String, String> convert2ParamMap() {
        Map<String, String> map = new HashMap<>();
        map.put("startTime", startTime + "");
        map.put("durationTime", durationTime + "");
        map.put("fromType", fromType + "");
        if (!TextUtils.isEmpty(detail)) {
            map.put("detail", detail);
        }
        map.put("calories", calories + "");
        // Read at call time, so a map built after the device's default zone changes carries the
        // new zone ID, such as "Europe/Berlin".
        map.put("timezone", TimeZone.getDefault().getID());
        if (!TextUtils.isEmpty(gripName)) {
            map.put("gripName", gripName);
        }
        // An actionJson of "" stored by setActionJson is skipped here in the same way as null.
        if (!TextUtils.isEmpty(actionJson)) {
            map.put("actionJson", actionJson);
        }
        // Sent even when scoreRecordId is 0, as the string "0".
        map.put("scoreRecordId", scoreRecordId + "");
        if (!TextUtils.isEmpty(dumbbellDetailsJson)) {
            map.put("dumbbellDetailsJson", dumbbellDetailsJson);
        }
        return map;
    }

    /**
     * Leaves every field at its Java default: numbers are zero, strings are null and isUploaded is
     * false.
     */
    public Record() {

    }

    /**
     * The first argument is stored as fromType. actionJson and dumbbellDetailsJson stay null and
     * isUploaded stays false.
     */
    public Record(int type, long startTime, long durationTime, int calories, String detail, String gripName, long scoreRecordId) {
        this.fromType = type;
        this.startTime = startTime;
        this.durationTime = durationTime;
        this.calories = calories;
        this.detail = detail;
        this.gripName = gripName;
        this.scoreRecordId = scoreRecordId;
    }

    /**
     * Same as the seven-argument constructor, but also sets dumbbellDetailsJson.
     */
    public Record(int type, long startTime, long durationTime, int calories, String detail, String gripName, long scoreRecordId,
                  String dumbbellDetailsJson) {
        this.fromType = type;
        this.startTime = startTime;
        this.durationTime = durationTime;
        this.calories = calories;
        this.detail = detail;
        this.gripName = gripName;
        this.scoreRecordId = scoreRecordId;
        this.dumbbellDetailsJson = dumbbellDetailsJson;
    }

    public String getActionJson() {
        return actionJson;
    }

    public int getCalories() {
        return calories;
    }

    public String getDetail() {
        return detail;
    }

    public long getDurationTime() {
        return durationTime;
    }

    public int getFromType() {
        return fromType;
    }

    public String getGripName() {
        return gripName;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setActionJson(String actionJson) {
        // Turns null into "", so getActionJson returns "" after any call to this setter. A value
        // that comes only from the Parcel constructor can still be null.
        this.actionJson = TextUtils.isEmpty(actionJson) ? "" : actionJson;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDurationTime(long durationTime) {
        this.durationTime = durationTime;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setGripName(String gripName) {
        this.gripName = gripName;
    }

    public void setIsUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "Record{" +
                "startTime=" + startTime +
                ", durationTime=" + durationTime +
                ", detail='" + detail + '\'' +
                ", calories=" + calories +
                ", fromType=" + fromType +
                ", isUploaded=" + isUploaded +
                ", gripName='" + gripName + '\'' +
                ", scoreRecordId=" + scoreRecordId +
                ", actionJson='" + actionJson + '\'' +
                ", dumbbellDetailsJson='" + dumbbellDetailsJson + '\'' +
                '}';
    }

    /**
     * Returning 0 tells Android the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor must read back in the same
     * order and with the same types. Inserting or reordering a field on one side alone shifts
     * every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.startTime);
        dest.writeLong(this.durationTime);
        dest.writeString(this.detail);
        dest.writeInt(this.calories);
        dest.writeInt(this.fromType);
        dest.writeString(this.gripName);
        dest.writeString(this.actionJson);
        dest.writeString(this.dumbbellDetailsJson);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; any field it does not read keeps its Java
     * default.
     */
    protected Record(Parcel in) {
        this.startTime = in.readLong();
        this.durationTime = in.readLong();
        this.detail = in.readString();
        this.calories = in.readInt();
        this.fromType = in.readInt();
        this.gripName = in.readString();
        this.actionJson = in.readString();
        this.dumbbellDetailsJson = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild records from a parcel.
     * newArray returns an array of nulls of the given size.
     */
    public static final Creator<Record> CREATOR = new Creator<Record>() {
        @Override
        public Record createFromParcel(Parcel source) {
            return new Record(source);
        }

        @Override
        public Record[] newArray(int size) {
            return new Record[size];
        }
    };
}
