/*
 * A plain data holder for the feature data of one action: an integer id, the two flags dtw and
 * pearson, and nine sensor channels (yaw, roll, pitch, ax, ay, az, gx, gy, gz), each held as a
 * list of float lists. The fields are public, and the getters and setters read and write them
 * directly, so a caller gets and stores the same list references. toString joins every field into
 * one string.
 */
package com.obmevia.controller.http.model.dumbbell;

import java.util.List;

/**
 * 单个动作的特征
 */
public class ActionCharacteristicsModel {
    public int actionId;
    /**
     * The dtw and pearson flags are only stored and returned here; nothing in this class reads
     * them to decide anything.
     */
    public boolean dtw;
    public boolean pearson;
    /**
     * Nothing here checks that channels are non-null or that their nested lists have matching
     * lengths, so a user of this model must handle null or uneven channels itself.
     */
    public List<List<Float>> yaw;
    public List<List<Float>> roll;
    public List<List<Float>> pitch;
    public List<List<Float>> ax;
    public List<List<Float>> ay;
    public List<List<Float>> az;
    public List<List<Float>> gx;
    public List<List<Float>> gy;
    public List<List<Float>> gz;

    public int getActionId() {
        return actionId;
    }

    public List<List<Float>> getAx() {
        return ax;
    }

    public List<List<Float>> getAy() {
        return ay;
    }

    public List<List<Float>> getAz() {
        return az;
    }

    public List<List<Float>> getGx() {
        return gx;
    }

    public List<List<Float>> getGy() {
        return gy;
    }

    public List<List<Float>> getGz() {
        return gz;
    }

    public List<List<Float>> getPitch() {
        return pitch;
    }

    public List<List<Float>> getRoll() {
        return roll;
    }

    public List<List<Float>> getYaw() {
        return yaw;
    }

    public boolean isDtw() {
        return dtw;
    }

    public boolean isPearson() {
        return pearson;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setAx(List<List<Float>> ax) {
        this.ax = ax;
    }

    public void setAy(List<List<Float>> ay) {
        this.ay = ay;
    }

    public void setAz(List<List<Float>> az) {
        this.az = az;
    }

    public void setDtw(boolean dtw) {
        this.dtw = dtw;
    }

    public void setGx(List<List<Float>> gx) {
        this.gx = gx;
    }

    public void setGy(List<List<Float>> gy) {
        this.gy = gy;
    }

    public void setGz(List<List<Float>> gz) {
        this.gz = gz;
    }

    public void setPearson(boolean pearson) {
        this.pearson = pearson;
    }

    public void setPitch(List<List<Float>> pitch) {
        this.pitch = pitch;
    }

    public void setRoll(List<List<Float>> roll) {
        this.roll = roll;
    }

    public void setYaw(List<List<Float>> yaw) {
        this.yaw = yaw;
    }

    @Override
    public String toString() {
        // List.toString prints every nested value in full, so the output grows with the sample
        // count, and a null channel prints as "null".
        return "ActionCharacteristics{" +
                "actionId=" + actionId +
                ", dtw=" + dtw +
                ", pearson=" + pearson +
                ", yaw=" + yaw +
                ", roll=" + roll +
                ", pitch=" + pitch +
                ", ax=" + ax +
                ", ay=" + ay +
                ", az=" + az +
                ", gx=" + gx +
                ", gy=" + gy +
                ", gz=" + gz +
                '}';
    }
}
