/*
 * Checks how a dumbbell action's movement is graded, in two ways. The static helpers build
 * DumbbellActionGrade objects from DTW distance and Pearson values and read getGrade directly. The
 * window test drives ActionScorer from end to end: it writes a characteristics file into the
 * course cache directory and loads it into a registered scorer. It then posts DumbbellData samples
 * on the default EventBus and collects, through onGrade, the grades that DumbbellActionGradeEvent
 * carries. The scorer must be registered and loaded before samples are posted, and the test must
 * register before any submit, or grades are lost.
 */
package com.obmevia.virgotv.features.dumbbell;

import static org.junit.Assert.assertEquals;

import com.obmevia.controller.ble.data.DumbbellData;
import com.obmevia.controller.event.dumbbell.DumbbellActionGradeEvent;
import com.obmevia.controller.http.model.dumbbell.DumbbellActionGrade;
import com.obmevia.controller.http.model.dumbbell.DumbbellActionGrade.Grade;
import com.obmevia.controller.store.local.file.DumbbellDiskCacheUtils;
import com.obmevia.virgotv.AppHarness;
import com.obmevia.virgotv.VirgoTVApplication;
import com.obmevia.virgotv.dumbbell.scoring.ActionScorer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How one action's movement is graded. */
@RunWith(RobolectricTestRunner.class)
public class GradingTest extends AppHarness {
    /**
     * The test polls this list while grades are being delivered, so it uses a list that one thread
     * can read while another appends.
     */
    final List<Grade> grades = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onGrade(DumbbellActionGradeEvent event) {
        grades.add(event.grade);
    }

    /**
     * Only the distance and the Pearson value are set; every other field of the channel keeps its
     * default.
     */
    static DumbbellActionGrade.DTWPearson channel(double dtw, double pearson) {
        DumbbellActionGrade.DTWPearson channel = new DumbbellActionGrade.DTWPearson();
        channel.dtwDistance = dtw;
        channel.pearson = pearson;
        return channel;
    }

    static Grade grade(DumbbellActionGrade.DTWPearson az, DumbbellActionGrade.DTWPearson roll) {
        // The constructor takes the channel count: 1 when only az is given and 2 when roll is
        // given too. getGrade then judges the channels set below.
        DumbbellActionGrade grade = new DumbbellActionGrade(roll == null ? 1 : 2);
        grade.az = az;
        grade.roll = roll;
        return grade.getGrade();
    }

    /** One channel: both measures A is perfect, A and B great, any two counts good, fewer keep up. */
    @Test
    public void oneChannelGrades() {
        assertEquals(Grade.PERFECT, grade(channel(100, 0.95), null));
        assertEquals(Grade.GREAT, grade(channel(100, 0.85), null));
        // With distance 900, a Pearson value of 0.7 still earns GOODTRY but 0.5 drops to KEEPUP,
        // so the Pearson cut-off these cases expect lies between those two values.
        assertEquals(Grade.GOODTRY, grade(channel(900, 0.7), null));
        assertEquals(Grade.KEEPUP, grade(channel(900, 0.5), null));
    }

    /** Several channels: by how many A counts fall short of two per channel. */
    @Test
    public void severalChannelsGradeByTheirACount() {
        assertEquals(Grade.PERFECT, grade(channel(100, 0.95), channel(100, 0.95)));
        // A second channel at distance 700 with Pearson 0.95 leaves the grade PERFECT, while
        // dropping that channel's Pearson value to 0.85 gives GREAT.
        assertEquals(Grade.PERFECT, grade(channel(100, 0.95), channel(700, 0.95)));
        assertEquals(Grade.GREAT, grade(channel(100, 0.95), channel(700, 0.85)));
        assertEquals(Grade.GOODTRY, grade(channel(100, 0.85), channel(700, 0.85)));
        assertEquals(Grade.KEEPUP, grade(channel(700, 0.85), channel(700, 0.85)));
    }

    /**
     * A window of live data against the course's stored sample (100 values): a matching part is perfect, a window
     * as long as the sample is a miss; an action without a sample or an empty window gives no grade.
     */
    @Test
    public void windowsAreGradedAgainstTheStoredSample() throws Exception {
        // The stored sample has 100 values per channel: az is a rounded sine of amplitude 50, and
        // roll is a ramp from -50 to 49.
        float[] az = new float[100], roll = new float[100];
        for (int i = 0; i < 100; i++) {
            az[i] = (float) Math.round(50 * Math.sin(i / 10.0));
            roll[i] = i - 50;
        }
        // The directory comes from the course and feature names. loadCharacteristics, called below
        // with the same two names, is expected to find the f.json written here.
        String dir = DumbbellDiskCacheUtils.getDumbbellCourseCharacteristicsDirPath(VirgoTVApplication.getInstance(), "c.zip", "f.zip");
        Files.write(new File(dir, "f.json").toPath(), ("[{actionId:1,dtw:true,pearson:true,az:[" + Arrays.toString(az)
                + "],roll:[" + Arrays.toString(roll) + "]}]").getBytes());
        ActionScorer scorer = new ActionScorer();
        scorer.register();
        scorer.loadCharacteristics("c.zip", "f.zip");
        EventBus.getDefault().register(this);

        // Samples 10 to 39 form a 30-value window cut from inside the stored sample, so action 1
        // is expected to grade PERFECT.
        move(az, roll, 10, 40);
        scorer.submitScoring(1, 14, 6);
        scorer.clearData();
        // Action 7 has no entry in the file, so this window is expected to give no grade at all.
        move(az, roll, 0, 30);
        scorer.submitScoring(7, 14, 6);
        scorer.clearData();
        // Nothing has been posted since clearData, so this submit sees an empty window and gives
        // no grade.
        scorer.submitScoring(1, 14, 6);
        // A window as long as the whole 100-value sample is expected to grade MISS.
        move(az, roll, 0, 100);
        scorer.submitScoring(1, 14, 6);
        // Waits up to 500 × 10 ms = 5 s for two grades. The extra 100 ms lets a third, unexpected
        // grade arrive, so the equality check would catch it.
        for (int i = 0; i < 500 && grades.size() < 2; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        assertEquals(Arrays.asList(Grade.PERFECT, Grade.MISS), grades);
    }

    static void move(float[] az, float[] roll, int from, int to) {
        for (int i = from; i < to; i++) {
            DumbbellData data = new DumbbellData();
            // The int cast drops the fraction. az was already rounded and roll holds whole
            // numbers, so the posted values match the stored ones exactly.
            data.az = (int) az[i];
            data.roll = (int) roll[i];
            EventBus.getDefault().post(data);
        }
    }
}
