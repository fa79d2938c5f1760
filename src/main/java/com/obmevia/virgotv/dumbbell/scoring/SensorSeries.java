/*
 * Holds nine float channels (ax, ay, az, gx, gy, gz, yaw, roll, pitch) and a shared length. A
 * series is built either from a live list of DumbbellData samples or from a reference
 * ActionCharacteristicsModel. ActionGradeTask builds one of each, compares them channel by
 * channel, and takes channelCount from the reference series. Channels absent from the source stay
 * null.
 */
package com.obmevia.virgotv.dumbbell.scoring;

import com.obmevia.controller.ble.data.DumbbellData;
import com.obmevia.controller.http.model.dumbbell.ActionCharacteristicsModel;

import java.util.List;

public class SensorSeries {
    public float[] ax;
    public float[] ay;
    public float[] az;
    public float[] gx;
    public float[] gy;
    public float[] gz;
    public float[] yaw;
    public float[] roll;
    public float[] pitch;
    public int length;
    /**
     * Only the reference constructor sets this; a series built from live samples leaves it at 0.
     */
    public int channelCount;

    public SensorSeries(List<DumbbellData> dataList) {
        // A null or empty list gives length 0 with every channel null. Otherwise each channel gets
        // one value per sample, in list order.
        if (dataList != null && dataList.size() > 0) {
            length = dataList.size();
            ax = new float[length];
            ay = new float[length];
            az = new float[length];
            gx = new float[length];
            gy = new float[length];
            gz = new float[length];
            yaw = new float[length];
            roll = new float[length];
            pitch = new float[length];
            for (int i = 0; i < length; ++i) {
                DumbbellData dumbbellData = dataList.get(i);
                ax[i] = dumbbellData.ax;
                ay[i] = dumbbellData.ay;
                az[i] = dumbbellData.az;
                gx[i] = dumbbellData.gx;
                gy[i] = dumbbellData.gy;
                gz[i] = dumbbellData.gz;
                yaw[i] = dumbbellData.yaw;
                roll[i] = dumbbellData.roll;
                pitch[i] = dumbbellData.pitch;

            }
        } else {
            length = 0;
        }
    }

    /**
     * Unboxes each element, so a null list or a null element throws NullPointerException.
     */
    public static float[] toFloatArray(List<Float> data) {
        int size = data.size();
        float[] array = new float[size];
        for (int i = 0; i < size; i++) {
            array[i] = data.get(i);
        }
        return array;
    }

    /**
     * Each present channel takes only its first recorded series and adds one to channelCount.
     * length becomes the shortest of those arrays, and a null model throws at the first check.
     */
    public SensorSeries(ActionCharacteristicsModel actionCharacteristics) {
        length = 0;
        channelCount = 0;
        if (actionCharacteristics.ax != null && actionCharacteristics.ax.size() > 0) {
            channelCount++;
            ax = toFloatArray(actionCharacteristics.ax.get(0)); // FIXME just take 1st
            // A length of 0 counts as unset, e.g. ax of 50 then ay of 48 gives 48. An empty first
            // channel leaves length at 0, so the next channel's length is taken as it is.
            length = length == 0 ? ax.length : Math.min(length, ax.length);

        }
        if (actionCharacteristics.ay != null && actionCharacteristics.ay.size() > 0) {
            channelCount++;
            ay = toFloatArray(actionCharacteristics.ay.get(0)); // FIXME just take 1st
            length = length == 0 ? ay.length : Math.min(length, ay.length);

        }
        if (actionCharacteristics.az != null && actionCharacteristics.az.size() > 0) {
            channelCount++;
            az = toFloatArray(actionCharacteristics.az.get(0)); // FIXME just take 1st
            length = length == 0 ? az.length : Math.min(length, az.length);

        }
        if (actionCharacteristics.gx != null && actionCharacteristics.gx.size() > 0) {
            channelCount++;
            gx = toFloatArray(actionCharacteristics.gx.get(0)); // FIXME just take 1st
            length = length == 0 ? gx.length : Math.min(length, gx.length);

        }
        if (actionCharacteristics.gy != null && actionCharacteristics.gy.size() > 0) {
            channelCount++;
            gy = toFloatArray(actionCharacteristics.gy.get(0)); // FIXME just take 1st
            length = length == 0 ? gy.length : Math.min(length, gy.length);

        }
        if (actionCharacteristics.gz != null && actionCharacteristics.gz.size() > 0) {
            channelCount++;
            gz = toFloatArray(actionCharacteristics.gz.get(0)); // FIXME just take 1st
            length = length == 0 ? gz.length : Math.min(length, gz.length);

        }
        if (actionCharacteristics.roll != null && actionCharacteristics.roll.size() > 0) {
            channelCount++;
            roll = toFloatArray(actionCharacteristics.roll.get(0)); // FIXME just take 1st
            length = length == 0 ? roll.length : Math.min(length, roll.length);

        }
        if (actionCharacteristics.yaw != null && actionCharacteristics.yaw.size() > 0) {
            channelCount++;
            yaw = toFloatArray(actionCharacteristics.yaw.get(0)); // FIXME just take 1st
            length = length == 0 ? yaw.length : Math.min(length, yaw.length);

        }
        if (actionCharacteristics.pitch != null && actionCharacteristics.pitch.size() > 0) {
            channelCount++;
            pitch = toFloatArray(actionCharacteristics.pitch.get(0)); // FIXME just take 1st
            length = length == 0 ? pitch.length : Math.min(length, pitch.length);

        }
    }
}
