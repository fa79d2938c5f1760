/*
 * Buffers DumbbellData samples that arrive over EventBus and holds reference models per action id,
 * either from a cached JSON file or built from the az and roll arrays below. Its helpers score a
 * live signal against a model with DTW distance and Pearson correlation, and test whether every
 * channel stays nearly still. register must run before samples are received and before postAction
 * can publish anything; release undoes it. submitScoring copies the buffer at call time and hands
 * that copy, with the action id and the indices, to an ActionGradeTask on the application's
 * executor. Writes to dataList are synchronized on this instance.
 */
package com.obmevia.virgotv.dumbbell.scoring;

import android.text.TextUtils;
import android.util.Log;

import com.obmevia.controller.BaseApplication;
import com.obmevia.controller.ble.data.DumbbellData;
import com.obmevia.controller.http.model.dumbbell.ActionCharacteristicsModel;
import com.obmevia.controller.http.model.dumbbell.DumbbellActionGrade;
import com.obmevia.controller.store.local.file.DumbbellDiskCacheUtils;
import com.obmevia.controller.utils.FileUtils;
import com.obmevia.controller.utils.PearsonCorrelation;
import com.obmevia.virgotv.VirgoTVApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActionScorer {

    final static String logTag = "f";

    /**
     * Cleared by release; nothing in this class calls it, so whoever sets it must set it again
     * after a release.
     */
    public FileCallback listener;

    public interface FileCallback {
        void onFilePath(String path);

        void playAudio(String fileName);
    }

    /**
     * Created by register and set to null by release. postAction fills this one object each time,
     * so every posted ActionHolder refers to the same instance, and a later post overwrites the
     * fields seen through an earlier holder.
     */
    private SampleSpec dataStore;
    // Input array access
    private List<DumbbellData> dataList;
    /**
     * Keyed by actionId. Empty after construction until loadCharacteristics fills it.
     */
    HashMap<Integer, ActionCharacteristicsModel> actionModels;

    // signal assume is after the smoothing
    private final int smoothWindow = 5;

    // use which length for the compute
    private final int maxLength = 20;

    // The stride to skip head or tail
    private final int stride = 2;

    // The action count
    int actionCount = 0;

    // The frame count
    int frameCount = 0;

    // For Action Score-Model
    private float[] action1Az = new float[]{-20, -15, -1, 6, 14, 19, 23, 21, 21, 21, 21, 23, 22, 25, 24, 21, 24, 22, 26, 28, 31, 30, 33, 39, 40, 47, 50, 59, 60, 57, 51, 33, 14, -4, -26, -42, -59, -71, -75, -79, -82, -82, -82, -81, -82, -80, -75, -72, -72, -66, -55, -45, -32, -18, -1, 10, 19, 29, 30, 33, 31, 27, 28, 22, 20, 21, 21, 20, 21, 26, 25, 29, 27, 30, 31, 31, 33, 33, 41, 47, 57};
    /**
     * Each action has an az and a roll reference pair, wrapped into its model by
     * initDefaultModels. The arrays for actions 8 and 9 repeat the values of action 3. Roll values
     * jump between about -180 and 180 (for example from -178 to 174 in action5Roll), and they are
     * stored and compared as they are, with no unwrapping here.
     */
    private float[] action1Roll = new float[]{-153, -146, -138, -129, -120, -112, -104, -97, -91, -86, -82, -79, -77, -75, -74, -74, -74, -74, -74, -74, -74, -74, -75, -76, -78, -81, -85, -90, -95, -100, -106, -112, -118, -125, -134, -141, -147, -151, -153, -155, -156, -158, -159, -160, -161, -163, -163, -164, -164, -162, -160, -156, -152, -145, -138, -129, -121, -112, -104, -97, -90, -85, -80, -77, -74, -73, -72, -72, -72, -72, -73, -73, -73, -73, -73, -74, -76, -78, -81, -84, -89};
    private float[] action2Az = new float[]{9, 43, 67, 76, 82, 73, 63, 53, 51, 51, 61, 74, 85, 92, 101, 102, 103, 95, 80, 51, 7, -35, -78, -101, -105, -89, -56, -9, 22, 48, 61, 67, 64, 59, 49, 47, 43, 44, 47, 56, 64, 73, 83, 91, 97, 95, 85, 56, 16, -32, -71};
    private float[] action2Roll = new float[]{-124, -123, -120, -115, -109, -102, -93, -86, -79, -75, -72, -72, -73, -75, -78, -81, -84, -87, -90, -94, -98, -104, -109, -114, -118, -122, -126, -129, -129, -127, -124, -120, -115, -108, -100, -92, -86, -80, -77, -76, -76, -78, -80, -82, -85, -88, -91, -94, -98, -103, -108};
    private float[] action3Az = new float[]{-30, -28, -20, -9, 0, 9, 19, 30, 36, 43, 51, 60, 68, 77, 82, 82, 82, 82, 82, 78, 80, 73, 70, 70, 71, 72, 74, 77, 77, 77, 73, 75, 73, 73, 73, 77, 79, 85, 92, 94, 100, 98, 93, 83, 73, 61, 39, 19, 6, -13, -24, -34, -37, -39, -39, -35, -36, -32, -34, -27, -21, -10, 2, 17, 30, 41, 48, 58, 68, 78, 88, 89, 89, 90, 83, 84, 78, 73, 71, 70, 72, 74, 77, 77, 77, 77, 73, 75, 75, 74, 75, 79, 82, 87, 93, 94, 94, 88, 81, 69, 62};
    private float[] action3Roll = new float[]{-101, -100, -99, -97, -94, -88, -81, -73, -65, -57, -49, -41, -35, -29, -23, -19, -15, -13, -10, -9, -9, -9, -10, -11, -12, -13, -12, -12, -12, -12, -12, -13, -13, -14, -16, -18, -22, -27, -34, -42, -50, -59, -68, -76, -82, -86, -89, -90, -92, -94, -97, -98, -100, -100, -101, -101, -102, -102, -102, -101, -100, -98, -94, -86, -77, -67, -56, -46, -37, -29, -22, -16, -12, -8, -6, -5, -5, -6, -7, -8, -9, -9, -9, -9, -9, -9, -9, -10, -10, -11, -13, -16, -20, -26, -33, -40, -49, -58, -67, -74, -81};
    private float[] action4Az = new float[]{116, 119, 130, 132, 129, 134, 139, 141, 138, 141, 131, 117, 101, 90, 74, 58, 41, 20, 8, 0, 0, 5, 23, 39, 58, 79, 91, 101, 111, 121, 125, 135, 132, 135, 141, 139, 130, 134, 127, 114, 102, 91, 82, 65, 57, 40, 25, 13, 11, 13, 25, 51, 72, 90, 103, 106, 109, 111, 112, 121, 121};
    private float[] action4Roll = new float[]{11, 18, 23, 25, 25, 22, 16, 8, 0, -11, -22, -34, -45, -54, -61, -66, -68, -69, -70, -72, -73, -72, -68, -61, -51, -40, -27, -15, -3, 6, 13, 18, 20, 19, 15, 8, 0, -8, -18, -29, -41, -51, -60, -67, -71, -73, -74, -74, -73, -71, -66, -58, -47, -34, -22, -9, 1, 10, 16, 21, 23};
    private float[] action5Az = new float[]{-22, -14, -9, -4, -3, 0, 0, 1, 8, 10, 18, 20, 23, 22, 21, 20, 20, 19, 20, 19, 21, 23, 26, 28, 27, 26, 21, 9, 0, -11, -15, -17, -21, -18, -14, -17, -19, -26, -33, -37, -43, -49, -54, -59, -64, -65, -67, -63, -61, -58, -57, -54, -54, -51, -52, -49, -43, -32, -24, -12, -5, 0, 5, 6, 5, 4, 1, 0, -1, -5, -7, -7, -9, -11, -12, -15, -15, -14, -15, -11, -9, -10, -7, -10, -18, -19, -22, -24, -21, -20, -22};
    private float[] action5Roll = new float[]{-134, -118, -105, -96, -89, -85, -82, -79, -77, -75, -74, -74, -74, -75, -75, -75, -75, -75, -75, -75, -75, -75, -74, -74, -75, -76, -79, -83, -89, -97, -106, -117, -129, -142, -155, -168, -178, 174, 169, 166, 164, 162, 160, 159, 158, 158, 159, 160, 161, 164, 167, 170, 173, 177, -178, -172, -165, -153, -138, -121, -107, -97, -91, -88, -87, -87, -88, -90, -92, -93, -95, -95, -96, -97, -97, -98, -98, -98, -97, -97, -96, -96, -96, -98, -102, -109, -121, -135, -151, -165, -175};
    private float[] action6Az = new float[]{-27, -29, -24, -18, -4, 0, 3, 9, 14, 19, 30, 39, 43, 42, 44, 30, 22, 15, 1, -8, -15, -22, -32, -46, -56, -63, -69, -68, -65, -57, -48, -36, -21, -1, 5, 12, 21, 23, 22, 23, 25, 22, 17, 13, 7, 1, -12, -18, -19, -20};
    private float[] action6Roll = new float[]{-177, -157, -131, -110, -96, -87, -81, -79, -75, -74, -73, -73, -73, -73, -73, -73, -73, -74, -76, -81, -94, -115, -141, -163, -179, 171, 166, 164, 166, 173, -173, -154, -131, -111, -97, -88, -83, -80, -79, -79, -79, -80, -81, -82, -84, -86, -91, -103, -126, -153};
    private float[] action7Az = new float[]{44, 43, 37, 32, 27, 22, 22, 25, 21, 26, 27, 36, 48, 63, 75, 74, 62, 42, 21, 2, -1, -4, -6, -1, -2, 2, 18, 43, 75, 101, 119, 123, 112, 94, 78, 67, 50, 35, 26, 14, 11, 5, 1, -2, -14, -23, -27, -30, -26, -20, -10, -6, 0, 6, 12, 21, 27, 36, 44, 53, 66, 76, 83, 94, 91, 95, 77, 50, 29, 25, 16, 17, 20, 23, 18, 11, 14, 20, 20, 19, 21};
    private float[] action7Roll = new float[]{55, 55, 56, 57, 59, 61, 63, 65, 66, 67, 67, 67, 67, 67, 67, 67, 68, 68, 68, 66, 59, 46, 30, 18, 19, 31, 44, 54, 59, 60, 58, 53, 47, 41, 37, 36, 37, 40, 44, 49, 55, 62, 71, 82, 96, 115, 136, 159, -178, -158, -139, -123, -109, -94, -77, -58, -37, -17, 1, 16, 29, 40, 47, 53, 58, 63, 66, 68, 71, 72, 73, 73, 73, 73, 73, 72, 72, 71, 70, 69, 68};
    private float[] action8Az = new float[]{-30, -28, -20, -9, 0, 9, 19, 30, 36, 43, 51, 60, 68, 77, 82, 82, 82, 82, 82, 78, 80, 73, 70, 70, 71, 72, 74, 77, 77, 77, 73, 75, 73, 73, 73, 77, 79, 85, 92, 94, 100, 98, 93, 83, 73, 61, 39, 19, 6, -13, -24, -34, -37, -39, -39, -35, -36, -32, -34, -27, -21, -10, 2, 17, 30, 41, 48, 58, 68, 78, 88, 89, 89, 90, 83, 84, 78, 73, 71, 70, 72, 74, 77, 77, 77, 77, 73, 75, 75, 74, 75, 79, 82, 87, 93, 94, 94, 88, 81, 69, 62};
    private float[] action8Roll = new float[]{-101, -100, -99, -97, -94, -88, -81, -73, -65, -57, -49, -41, -35, -29, -23, -19, -15, -13, -10, -9, -9, -9, -10, -11, -12, -13, -12, -12, -12, -12, -12, -13, -13, -14, -16, -18, -22, -27, -34, -42, -50, -59, -68, -76, -82, -86, -89, -90, -92, -94, -97, -98, -100, -100, -101, -101, -102, -102, -102, -101, -100, -98, -94, -86, -77, -67, -56, -46, -37, -29, -22, -16, -12, -8, -6, -5, -5, -6, -7, -8, -9, -9, -9, -9, -9, -9, -9, -10, -10, -11, -13, -16, -20, -26, -33, -40, -49, -58, -67, -74, -81,};
    private float[] action9Az = new float[]{-30, -28, -20, -9, 0, 9, 19, 30, 36, 43, 51, 60, 68, 77, 82, 82, 82, 82, 82, 78, 80, 73, 70, 70, 71, 72, 74, 77, 77, 77, 73, 75, 73, 73, 73, 77, 79, 85, 92, 94, 100, 98, 93, 83, 73, 61, 39, 19, 6, -13, -24, -34, -37, -39, -39, -35, -36, -32, -34, -27, -21, -10, 2, 17, 30, 41, 48, 58, 68, 78, 88, 89, 89, 90, 83, 84, 78, 73, 71, 70, 72, 74, 77, 77, 77, 77, 73, 75, 75, 74, 75, 79, 82, 87, 93, 94, 94, 88, 81, 69, 62};
    private float[] action9Roll = new float[]{-101, -100, -99, -97, -94, -88, -81, -73, -65, -57, -49, -41, -35, -29, -23, -19, -15, -13, -10, -9, -9, -9, -10, -11, -12, -13, -12, -12, -12, -12, -12, -13, -13, -14, -16, -18, -22, -27, -34, -42, -50, -59, -68, -76, -82, -86, -89, -90, -92, -94, -97, -98, -100, -100, -101, -101, -102, -102, -102, -101, -100, -98, -94, -86, -77, -67, -56, -46, -37, -29, -22, -16, -12, -8, -6, -5, -5, -6, -7, -8, -9, -9, -9, -9, -9, -9, -9, -10, -10, -11, -13, -16, -20, -26, -33, -40, -49, -58, -67, -74, -81};

    /**
     * Only the containers are made here; no models are present and no events arrive until
     * loadCharacteristics and register are called.
     */
    public ActionScorer() {
        dataList = new ArrayList<>();
        actionModels = new HashMap<>();
    }

    /**
     * EventBus delivers each DumbbellData here on the main thread, but only while this instance is
     * registered. The lock keeps the add from interleaving with clearData swapping the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DumbbellData data) {
        synchronized (this) {
            dataList.add(data);
        }
    }

    /**
     * Every built-in model turns on both DTW and Pearson and keeps only az and roll. put
     * overwrites any model already stored under ids 1 to 9 and leaves other ids untouched.
     */
    private void initDefaultModels() {
        ActionCharacteristicsModel action1Model = new ActionCharacteristicsModel();
        action1Model.dtw = true;
        action1Model.pearson = true;
        action1Model.actionId = 1;
        action1Model.az = wrapFloats(action1Az);
        action1Model.roll = wrapFloats(action1Roll);
        actionModels.put(1, action1Model);


        ActionCharacteristicsModel action2Model = new ActionCharacteristicsModel();
        action2Model.dtw = true;
        action2Model.pearson = true;
        action2Model.actionId = 2;
        action2Model.az = wrapFloats(action2Az);
        action2Model.roll = wrapFloats(action2Roll);
        actionModels.put(2, action2Model);

        ActionCharacteristicsModel action3Model = new ActionCharacteristicsModel();
        action3Model.dtw = true;
        action3Model.pearson = true;
        action3Model.actionId = 3;
        action3Model.az = wrapFloats(action3Az);
        action3Model.roll = wrapFloats(action3Roll);
        actionModels.put(3, action3Model);

        ActionCharacteristicsModel action4Model = new ActionCharacteristicsModel();
        action4Model.dtw = true;
        action4Model.pearson = true;
        action4Model.actionId = 4;
        action4Model.az = wrapFloats(action4Az);
        action4Model.roll = wrapFloats(action4Roll);
        actionModels.put(4, action4Model);

        ActionCharacteristicsModel action5Model = new ActionCharacteristicsModel();
        action5Model.dtw = true;
        action5Model.pearson = true;
        action5Model.actionId = 5;
        action5Model.az = wrapFloats(action5Az);
        action5Model.roll = wrapFloats(action5Roll);
        actionModels.put(5, action5Model);

        ActionCharacteristicsModel action6Model = new ActionCharacteristicsModel();
        action6Model.dtw = true;
        action6Model.pearson = true;
        action6Model.actionId = 6;
        action6Model.az = wrapFloats(action6Az);
        action6Model.roll = wrapFloats(action6Roll);
        actionModels.put(6, action6Model);

        ActionCharacteristicsModel action7Model = new ActionCharacteristicsModel();
        action7Model.dtw = true;
        action7Model.pearson = true;
        action7Model.actionId = 7;
        action7Model.az = wrapFloats(action7Az);
        action7Model.roll = wrapFloats(action7Roll);
        actionModels.put(7, action7Model);

        ActionCharacteristicsModel action8Model = new ActionCharacteristicsModel();
        action8Model.dtw = true;
        action8Model.pearson = true;
        action8Model.actionId = 8;
        action8Model.az = wrapFloats(action8Az);
        action8Model.roll = wrapFloats(action8Roll);
        actionModels.put(8, action8Model);

        ActionCharacteristicsModel action9Model = new ActionCharacteristicsModel();
        action9Model.dtw = true;
        action9Model.pearson = true;
        action9Model.actionId = 9;
        action9Model.az = wrapFloats(action9Az);
        action9Model.roll = wrapFloats(action9Roll);
        actionModels.put(9, action9Model);
    }

    /**
     * After this call postAction publishes nothing, because dataStore is null.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        listener = null;
        dataStore = null;
    }

    /**
     * EventBus throws if a subscriber is registered twice, so calls to register and release must
     * alternate. A fresh SampleSpec is made on each registration.
     */
    public void register() {
        EventBus.getDefault().register(this);
        dataStore = new SampleSpec();
    }

    /**
     * Both steps run under the same lock as onEventMainThread, so an incoming sample lands either
     * in the old list before it is cleared or in the new one.
     */
    public void clearData() {
        synchronized (this) {
            dataList.clear();
            dataList = new ArrayList<>();
        }
    }

    /**
     * The task gets a snapshot, so samples that arrive after this call do not change what it
     * scores. endIndex comes before startIndex both here and in the task's constructor.
     */
    public void submitScoring(final int actionId, final int endIndex, final int startIndex) {
        ArrayList<DumbbellData> data = new ArrayList<>(dataList);
        VirgoTVApplication.getInstance().getExecutorService().execute(
                new ActionGradeTask(this, data, actionId, endIndex, startIndex));
    }

    /**
     * Fills dataStore with the first channel the sample has (in the order of DumbbellActionGrade's
     * fields) and posts it in an ActionHolder for the debug chart: sampleValues is the sample,
     * liveValues the live window drawn from offset (that of the best match), dtw and pearson those
     * of that channel.
     */
    void postAction(int actionId, SensorSeries sample, SensorSeries live, int offset, DumbbellActionGrade grade) {
        // The four arrays share one order, so index i picks the same channel in the sample, the
        // live series and the grade.
        String[] labels = {"ax", "ay", "az", "gx", "gy", "gz", "yaw", "roll", "pitch"};
        float[][] samples = {sample.ax, sample.ay, sample.az, sample.gx, sample.gy, sample.gz, sample.yaw, sample.roll, sample.pitch};
        float[][] lives = {live.ax, live.ay, live.az, live.gx, live.gy, live.gz, live.yaw, live.roll, live.pitch};
        DumbbellActionGrade.DTWPearson[] results = {grade.ax, grade.ay, grade.az, grade.gx, grade.gy, grade.gz, grade.yaw, grade.roll, grade.pitch};
        for (int i = 0; i < labels.length; i++) {
            // Only the first non-null sample channel is posted, and the return makes a call post
            // at most once. If ax and ay are null and az is set, the az channel is posted. The
            // grade entry for that channel must be non-null, because it is read without a check.
            if (samples[i] != null && dataStore != null) {
                dataStore.index = actionId;
                dataStore.label = labels[i];
                dataStore.offset = offset;
                dataStore.dtw = results[i].dtwDistance;
                dataStore.pearson = results[i].pearson;
                dataStore.sampleValues = samples[i];
                dataStore.liveValues = lives[i];
                ActionHolder holder = new ActionHolder();
                holder.action = dataStore;
                EventBus.getDefault().post(holder);
                return;
            }
        }
    }

    /**
     * Gives the nested list shape the model fields use: {1, 2} becomes [[1.0, 2.0]].
     */
    private List<List<Float>> wrapFloats(float[] arr) {
        List<Float> row = new ArrayList<>(arr.length);
        for (float i : arr) {
            row.add(i);
        }
        List<List<Float>> list = new ArrayList<>();
        list.add(row);
        return list;
    }

    /**
     * DTW and Pearson compute
     *
     * @param input            input signal
     * @param standard         corresponding standard signal
     * @param inputStartOffset offset into input where the compared range starts
     * @param dtw              if dtw will be taken
     * @param pearson          if pearson will be taken
     * @return DTWPearson result, or null if input is null or empty
     */
    final DumbbellActionGrade.DTWPearson computeDtwPearson(float[] input, float[] standard, int inputStartOffset, boolean dtw, boolean pearson) {
        // A null or empty input returns null, but standard must be non-null because its length is
        // read. The compared window is always standard.length long, starting at inputStartOffset.
        if (input != null && input.length > 0) {
            int endIndex = inputStartOffset + standard.length; // exclusive end index
            // Arrays.copyOfRange pads with zeros past the end of input. With input length 10,
            // offset 4 and standard length 8, the copy spans indices 4 to 11, and its last two
            // values are 0. An offset that is negative or greater than input.length throws.
            float[] inputCopy = Arrays.copyOfRange(input, inputStartOffset, endIndex);
            DynamicTimeWarping hybridSizeTimeWarping = new DynamicTimeWarping(inputCopy, standard);
            DumbbellActionGrade.DTWPearson dtwPearson = new DumbbellActionGrade.DTWPearson();
            // When a measure is turned off, fixed values take its place: 0.0 for the distance and
            // 1.0 for the correlation.
            dtwPearson.dtwDistance = dtw ? hybridSizeTimeWarping.getDistance() : 0.0;
            dtwPearson.pearson = pearson ? PearsonCorrelation.getPearsonCorrelationScore(inputCopy, standard) : 1.0;
            return dtwPearson;
        } else {
            return null;
        }
    }

    /**
     * @param signal sensor signal
     * @return whether it's in the tolerance
     */
    boolean isWithinTolerance(SensorSeries signal) {
        // The result is true only when all nine channels have a population standard deviation
        // under 5, in the sensor's own units. The &= operator does not short-circuit, so every
        // channel is evaluated, and a null channel throws from standardDeviation. For roll values
        // 10, 10, 10 and 20, the mean is 12.5 and the deviation is sqrt(75/4), about 4.33, so that
        // channel passes.
        boolean damping = true;
        damping &= standardDeviation(signal.ax) < 5;
        damping &= standardDeviation(signal.ay) < 5;
        damping &= standardDeviation(signal.az) < 5;
        damping &= standardDeviation(signal.gx) < 5;
        damping &= standardDeviation(signal.gy) < 5;
        damping &= standardDeviation(signal.gz) < 5;
        damping &= standardDeviation(signal.yaw) < 5;
        damping &= standardDeviation(signal.roll) < 5;
        damping &= standardDeviation(signal.pitch) < 5;

        return damping;
    }

    /**
     * Population standard deviation.
     *
     * @param num values
     * @return A double-precision value.
     */
    public double standardDeviation(float[] num) {
        // The sum of squares is divided by n, not n-1. For {2, 4, 4, 4, 5, 5, 7, 9}, the mean is 5
        // and the squared deviations sum to 32, so the result is sqrt(32/8) = 2. An empty array
        // gives 0/0, which is NaN; NaN < 5 is false, so isWithinTolerance then returns false.
        int i;

        int u;
        double sd = 0;

        int length = num.length;

        // The values are widened to double before squaring, so the products are not formed in
        // float precision.
        double[] numArray = new double[length];

        double sum = 0.0;

        for (u = 0; u < length; ++u) {
            sum = sum + num[u];
        }
        double mean = sum / length;

        for (i = 0; i < length; i++) {
            numArray[i] = num[i];
            sd = sd + (numArray[i] - mean) * (numArray[i] - mean);
        }

        return Math.sqrt(sd / length);
    }

    /**
     * An empty path, or a file that cannot be read or parsed, loads the built-in models for ids 1
     * to 9. Otherwise the JSON list is merged into actionModels by actionId. A later entry with the
     * same id replaces an earlier one, and ids not in the file keep whatever was already in the map.
     */
    public void loadCharacteristics(String courseId, String type) {
        // The path depends on the course id and the type, and it is looked up through the
        // application context held by BaseApplication.
        String filePath = DumbbellDiskCacheUtils.getDumbbellCourseCharacteristicsFilePath(
                BaseApplication.app, courseId, type);
        if (TextUtils.isEmpty(filePath)) {
            initDefaultModels();
        } else {
            try {
                String json = FileUtils.readFile(filePath);
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // ActionCharacteristicsModel objects rather than untyped maps.
                Type listType = new TypeToken<ArrayList<ActionCharacteristicsModel>>() {
                }.getType();
                List<ActionCharacteristicsModel>
                        models = new Gson().fromJson(json, listType);
                // If the file is empty, Gson returns null for the list, and this loop throws a
                // NullPointerException. The catch below then loads the built-in models instead.
                for (ActionCharacteristicsModel model : models) {
                    actionModels.put(model.actionId, model);
                }
            } catch (Exception e) {
                // Any failure here falls back the same way: a read error, malformed JSON or a null
                // list. Entries put before the failure stay in the map, and ids 1 to 9 are then
                // overwritten.
                Log.e(logTag, e.toString());
                e.printStackTrace();
                initDefaultModels();
            }
        }
    }
}
