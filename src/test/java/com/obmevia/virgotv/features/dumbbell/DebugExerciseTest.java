/*
 * Runs the debug variant of the dumbbell exercise under Robolectric. In the first test a phone
 * client sends sensor frames over WebSocket, and the test checks the screen's chart, axis and
 * score texts, the pause and continue dialog, and finishing. In the second test the grip is the
 * sensor and Bluetooth is off, and the test checks that Bluetooth is requested again. Both tests
 * rely on ExerciseBase for the cached course, the paused clock and closing each screen afterwards.
 */
package com.obmevia.virgotv.features.dumbbell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.obmevia.controller.http.model.dumbbell.DumbbellCoursesModel;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.VirgoTVApplication;
import com.obmevia.virgotv.features.dumbbell.activity.DumbbellExerciseDebugActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.WebSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J23: the debug exercise, with a phone's data. */
@RunWith(RobolectricTestRunner.class)
public class DebugExerciseTest extends ExerciseBase {

    /**
     * Calls onKeyDown directly instead of dispatching through the window. It then lets 100 ms of
     * main-looper time pass so the handling, such as a dialog appearing, settles before the caller
     * asserts.
     */
    static void key(DumbbellExerciseDebugActivity a, int key) {
        a.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        idle(100);
    }

    @Test
    public void curvesAndValuesOfEachActionAreShown() throws Exception {
        DumbbellCoursesModel course = course(0);
        List<String> received = new CopyOnWriteArrayList<>();
        WebSocket phone = phone(received);
        // The phone's socket must be accepted by the app's protocol server before the screen is
        // opened.
        until(() -> VirgoTVApplication.getInstance().getProtocolServer().isConnected());
        Intent intent = new Intent(VirgoTVApplication.getInstance(), DumbbellExerciseDebugActivity.class)
                .putExtra("course", course).putExtra("device_type", 1);
        DumbbellExerciseDebugActivity a = open(Robolectric.buildActivity(DumbbellExerciseDebugActivity.class, intent).setup());
        // Waits until the phone has received this exact message from the app. The 100 ms and 4600
        // ms that follow let the ready countdown run out, which readyView being gone confirms.
        until(() -> received.contains("{\"msgType\":\"1\",\"content\":\"\"}"));
        idle(100);
        idle(4600);
        assertEquals(View.GONE, visibility(a, R.id.readyView));
        stream(a, course, sensor(phone), 7500);
        until(() -> text(a, R.id.axisTV).equals("axis = az"));
        LineData chart = ((LineChart) a.findViewById(R.id.chart)).getData();
        // Dataset 0 must hold exactly 100 entries. Dataset 1 only has to have more than one, since
        // its size depends on how many frames were streamed.
        assertEquals(100, chart.getDataSetByIndex(0).getEntryCount());
        assertTrue(chart.getDataSetByIndex(1).getEntryCount() > 1);
        assertTrue(text(a, R.id.dtwTV).startsWith("dtw = "));
        assertTrue(text(a, R.id.pearsonTV).startsWith("pearson = "));

        ProgressBar progress = a.findViewById(R.id.progress);
        // BACK pauses the exercise. The progress read just after it must not change over the next
        // 500 ms. After continueBtn on the latest dialog is clicked, progress must have moved past
        // that value.
        key(a, KeyEvent.KEYCODE_BACK);
        int paused = progress.getProgress();
        idle(500);
        assertEquals(paused, progress.getProgress());
        ShadowDialog.getLatestDialog().findViewById(R.id.continueBtn).performClick();
        idle(500);
        assertTrue(progress.getProgress() > paused);
        // DPAD_CENTER opens the dialog whose finishBtn closes the activity; isFinishing is checked
        // after 100 ms of looper time.
        key(a, KeyEvent.KEYCODE_DPAD_CENTER);
        ShadowDialog.getLatestDialog().findViewById(R.id.finishBtn).performClick();
        idle(100);
        assertTrue(a.isFinishing());
        // Code 1000 is the WebSocket normal closure.
        phone.close(1000, null);
    }

    /** With Bluetooth off the grip's debug exercise asks to turn it on, again when its screen is built anew. */
    @Test
    public void rebuiltDebugExerciseAsksForBluetoothAgain() {
        // With the adapter disabled and device_type 0, setting up the screen must start an
        // ACTION_REQUEST_ENABLE request.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Intent intent = new Intent(VirgoTVApplication.getInstance(), DumbbellExerciseDebugActivity.class)
                .putExtra("course", course(0)).putExtra("device_type", 0);
        DumbbellExerciseDebugActivity a = open(Robolectric.buildActivity(DumbbellExerciseDebugActivity.class, intent).setup());
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        FragmentManager fragments = a.getSupportFragmentManager();
        Fragment exercise = fragments.findFragmentById(R.id.frameContainer);
        // Detaching and re-attaching with commitNow rebuilds the fragment's view synchronously.
        // getNextStartedActivityForResult takes the earlier request off Robolectric's queue, so
        // the second assertion passes only if the rebuild made a new request.
        fragments.beginTransaction().detach(exercise).commitNow();
        fragments.beginTransaction().attach(exercise).commitNow();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
    }
}
