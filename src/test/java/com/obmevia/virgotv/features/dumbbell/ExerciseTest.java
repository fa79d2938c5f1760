/*
 * Runs the normal dumbbell exercise screen under Robolectric with three kinds of input: a
 * simulated BLE grip, a phone over WebSocket, and no sensor. The grip path signs in with a fixed
 * MAC, hands a scan result to the app's scanners, and exposes a GATT service. It then pushes
 * notification frames through gripSensor, which depends on the fields that gripExercise fills in.
 * The phone path goes through the connect status screen first. Other tests cover the ready screen,
 * pausing, a lost or missing grip, re-attached views, and cached versus asset sounds.
 */
package com.obmevia.virgotv.features.dumbbell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.obmevia.controller.ble.core.BleManager;
import com.obmevia.controller.ble.core.BleProfile;
import com.obmevia.controller.http.model.dumbbell.DumbbellActionGrade;
import com.obmevia.controller.http.model.dumbbell.DumbbellCourseResult;
import com.obmevia.controller.http.model.dumbbell.DumbbellCoursesModel;
import com.obmevia.controller.utils.DiskCacheUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.VirgoTVApplication;
import com.obmevia.virgotv.audio.AudioPlayerFactory;
import com.obmevia.virgotv.audio.BaseAudioPlayer;
import com.obmevia.virgotv.common.customview.video.ksy.KsyMediaTextureView;
import com.obmevia.virgotv.features.dumbbell.activity.DumbbellExerciseActivity;
import com.obmevia.virgotv.features.dumbbell.activity.PhoneConnectStatusActivity;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellRatingStar;

import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.WebSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowMediaPlayer;

/** J19 exercise with the grip, J20 with a phone, J21 without a sensor, J28 their sounds. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseTest extends ExerciseBase {
    /**
     * The same address is used for the signed-in user's stored grip and for the simulated device.
     */
    static final String MAC = "C4:7F:51:00:00:01";
    /**
     * grip, gatt and notify are set by gripExercise, and gripSensor reads them, so gripSensor
     * works only after that call.
     */
    BluetoothDevice grip;
    BluetoothGatt gatt;
    BluetoothGattCharacteristic notify;

    /** Grip frames as BleDataParser reads them: 0xAA, length, 0x20, 16 data bytes, checksum. */
    final Sensor gripSensor = (az, roll, pitch) -> {
        // Roll and pitch are sent offset by 180. For example, roll 90 gives r 270, so byte 3
        // becomes 0x20 and byte 5 keeps r's low 8 bits, 14. az 1 becomes 100, split low byte first
        // over bytes 11 and 12.
        int r = roll + 180;
        byte[] f = {(byte) 0xAA, 18, 0x20, (byte) (r > 255 ? 0x20 : 0), 0, (byte) r, (byte) (pitch + 180),
                0, 0, 0, 0, (byte) (az * 100), (byte) ((az * 100) >> 8), 0, 0, 0, 0, 0, 0, 0};
        // Byte 19 becomes the sum of bytes 0 to 18, wrapping as a byte. It starts from 0 because
        // the array literal sets it to 0.
        for (int i = 0; i < 19; i++) {
            f[19] += f[i];
        }
        notify.setValue(f);
        // Delivers the frame synchronously through the app's own GATT callback, the same route a
        // notification from the device takes.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
    };

    DumbbellExerciseActivity exercise(DumbbellCoursesModel course, int deviceType) {
        Intent intent = new Intent(VirgoTVApplication.getInstance(), DumbbellExerciseActivity.class)
                .putExtra("course", course).putExtra("device_type", deviceType);
        // In these tests, device_type 0 is the grip and 1 is a phone; 2 opens the course with no
        // connect overlay.
        return open(Robolectric.buildActivity(DumbbellExerciseActivity.class, intent).setup());
    }

    /** The exercise with the signed-in user's grip, found by a scan and connected; the ready countdown then shows. */
    DumbbellExerciseActivity gripExercise(DumbbellCoursesModel course) {
        signIn(MAC);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        grip = ShadowBluetoothDevice.newInstance(MAC);
        shadowOf(grip).setName("dumbbell-01");
        // With device_type 0, the connect overlay must be showing before any scan result arrives.
        DumbbellExerciseActivity a = exercise(course, 0);
        assertEquals(View.VISIBLE, visibility(a, R.id.btConnectView));
        // Every scan callback the app registered receives the grip with RSSI -40. The following
        // 100 ms let the app start its GATT connection, whose first GATT is taken below.
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(grip, null, -40, 0));
        }
        idle(100);
        gatt = shadowOf(grip).getBluetoothGatts().get(0);
        // The service carries a notify characteristic with one descriptor and a write
        // characteristic, all built from the app's BleProfile UUIDs.
        BluetoothGattService service = new BluetoothGattService(BleProfile.Service.UUID_MOVEIT_SERVICE, 0);
        notify = new BluetoothGattCharacteristic(BleProfile.Characteristic.UUID_MOVEIT_CHARACTERISTIC_NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(BleProfile.Characteristic.UUID_MOVEIT_CHARACTERISTIC_WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        shadowOf(gatt).addDiscoverableService(service);
        // Reporting the connection lets the app discover the service built above. After 100 ms the
        // connect overlay is expected to be gone and the ready countdown showing.
        shadowOf(grip).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle(100);
        return a;
    }

    static void back(DumbbellExerciseActivity a) {
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(100);
    }

    @Test
    public void watchNowPlaysWithoutGrading() throws Exception {
        // With device_type 2 there is no sensor: no connect overlay, while the ready view and its
        // get_ready sound appear at once.
        DumbbellExerciseActivity a = exercise(course(0), 2);
        assertEquals(View.GONE, visibility(a, R.id.btConnectView));
        assertEquals(View.VISIBLE, visibility(a, R.id.readyView));
        assertTrue(playing("asset:get_ready.m4a"));
        idle(100);
        idle(4600);
        assertEquals(View.GONE, visibility(a, R.id.readyView));
        // 3000 ms pass in 50 ms steps, after which the shown time must read 00:03 and more than
        // two action items must have been added.
        for (int t = 0; t < 3000; t += 50) {
            idle(50);
        }
        assertTrue(((android.view.ViewGroup) a.findViewById(R.id.action_container)).getChildCount() > 2);
        assertEquals("00:03", text(a, R.id.tx_time));
        back(a);
        assertEquals("Arm basics", text(a, R.id.course_name));
        a.findViewById(R.id.btn_quit).performClick();
        DumbbellCourseResult result = result(a);
        // Nothing is graded without a sensor, so the result's score and miss count must add up to
        // 0.
        assertEquals(0, result.getScore() + result.getMissNum());
    }

    @Test
    public void gripExerciseIsGraded() throws Exception {
        DumbbellCoursesModel course = course(0);
        DumbbellExerciseActivity a = gripExercise(course);
        assertEquals(View.GONE, visibility(a, R.id.btConnectView));
        assertEquals(View.VISIBLE, visibility(a, R.id.readyView));
        idle(4600);
        assertEquals(View.GONE, visibility(a, R.id.readyView));
        // After the 4600 ms countdown, streaming 9500 ms takes progress to about 9500, which is
        // pos 8000. At that point windows 2 and 6 have been fully streamed, matching the expected
        // Combo X2.
        stream(a, course, gripSensor, 9500);
        until(() -> text(a, R.id.comboView).equals("Combo X2"));
        assertEquals(DumbbellActionGrade.Grade.PERFECT.getShowText(), text(a, R.id.dumbbell_action_result_view));
        assertTrue(((DumbbellRatingStar) a.findViewById(R.id.starView)).getRating() > 0);
        assertEquals("33.6 KCAL", text(a, R.id.tx_calories));
        // BACK pauses the exercise, and the pause screen's continue button resumes it before the
        // rest of the course is streamed.
        back(a);
        assertTrue(a.findViewById(R.id.btn_continue).isShown());
        a.findViewById(R.id.btn_continue).performClick();
        // 12000 ms more lets the course end and open the result screen. Seven good grades together
        // with a max combo of 7 mean no graded action broke the combo.
        stream(a, course, gripSensor, 12000);
        DumbbellCourseResult result = result(a);
        assertEquals(7, result.getPerfectNum() + result.getGreatNum());
        assertEquals(7, result.getMaxCombo());
    }

    /** OK on the ready screen starts the video at once; the countdown's end then starts nothing more. */
    @Test
    public void okStartsTheVideoOnce() {
        DumbbellExerciseActivity a = exercise(course(0), 2);
        idle(100);
        // OK ends the ready screen before the 4600 ms countdown would. If the countdown's end
        // restarted the video, progress after 6000 ms would be back near 6000 - 4600 = 1400, and
        // the > 5000 check would fail.
        a.findViewById(R.id.okBtn).performClick();
        assertEquals(View.GONE, visibility(a, R.id.readyView));
        for (int t = 0; t < 6000; t += 50) {
            idle(50);
        }
        assertTrue(((ProgressBar) a.findViewById(R.id.progress)).getProgress() > 5000);
    }

    /** The video view taken off the screen and put back: calls no longer reach its released player. */
    @Test
    public void reattachedVideoViewLeavesItsReleasedPlayer() {
        DumbbellExerciseActivity a = exercise(course(0), 2);
        idle(100);
        for (ShadowMediaPlayer p : players) {
            // Applies only to the players created so far: calls made in an invalid state are
            // handled as a real player would handle them.
            p.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        }
        KsyMediaTextureView video = a.findViewById(R.id.video_view);
        ViewGroup parent = (ViewGroup) video.getParent();
        int index = parent.indexOfChild(video);
        // Removing the view and re-adding it at the same index detaches it from the window and
        // attaches it again.
        parent.removeView(video);
        parent.addView(video, index);
        video.start();
        // -1 is the position expected once start no longer reaches the player that was released
        // while the view was detached.
        assertEquals(-1, video.getCurrentPosition());
    }

    /** The grip not found in 42 s: the fail panel offers retry and skip, and its close button leaves. */
    @Test
    public void gripNotFoundOffersRetryOrClose() {
        signIn(MAC);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        DumbbellExerciseActivity a = exercise(course(0), 0);
        // t runs 0, 2100, and so on up to 42000, which is 21 steps and 44100 ms in all, just past
        // the 42 s search.
        for (int t = 0; t < 43000; t += 2100) {
            idle(2100);
        }
        assertTrue(a.findViewById(R.id.retryLl).isShown());
        a.findViewById(R.id.closeBtnInFail).performClick();
        assertTrue(a.isFinishing());
    }

    /** The grip found by the exercise's scan while an earlier connection to it is still open: that one is closed. */
    @Test
    public void gripFoundWhileAnEarlierConnectionIsOpenClosesIt() {
        // Connects to the MAC through the manager before the exercise exists, so this is the first
        // GATT on that device.
        BleManager.getInstance().connect(MAC);
        BluetoothGatt earlier = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().get(0);
        gripExercise(course(0));
        assertTrue(shadowOf(earlier).isClosed());
    }

    /** The connect overlay taken off the screen and put back still shows the failure, and can be taken off again. */
    @Test
    public void connectViewAddedAgainStillWorks() {
        signIn(MAC);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        DumbbellExerciseActivity a = exercise(course(0), 0);
        idle(100);
        View overlay = a.findViewById(R.id.btConnectView);
        ViewGroup parent = (ViewGroup) overlay.getParent();
        int index = parent.indexOfChild(overlay);
        parent.removeView(overlay);
        parent.addView(overlay, index);
        // Uses the same 44100 ms as gripNotFoundOffersRetryOrClose, with the overlay re-attached
        // before the search runs out.
        for (int t = 0; t < 43000; t += 2100) {
            idle(2100);
        }
        assertTrue(a.findViewById(R.id.retryLl).isShown());
        // The overlay must come off again without error after it has shown the failure.
        parent.removeView(overlay);
    }

    /** With Bluetooth off the exercise asks to turn it on, again when its screen is built anew. */
    @Test
    public void rebuiltExerciseAsksForBluetoothAgain() {
        signIn(MAC);
        // Bluetooth is off while a grip is stored, so the request to enable it is expected as soon
        // as the screen is set up.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        DumbbellExerciseActivity a = exercise(course(0), 0);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        FragmentManager fragments = a.getSupportFragmentManager();
        Fragment exercise = fragments.findFragmentById(R.id.frameContainer);
        // commitNow detaches and re-attaches synchronously, rebuilding the fragment's view. The
        // first request was already taken off the queue above, so the second check needs a new
        // request.
        fragments.beginTransaction().detach(exercise).commitNow();
        fragments.beginTransaction().attach(exercise).commitNow();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
    }

    /** The grip lost during the exercise: the pause screen, and the sound unzipped at the connection plays. */
    @Test
    public void lostGripPausesTheExercise() throws Exception {
        DumbbellExerciseActivity a = gripExercise(course(0));
        // 4600 ms of countdown and then 3000 ms of playing pass before the link drops.
        idle(4600);
        for (int t = 0; t < 3000; t += 50) {
            idle(50);
        }
        shadowOf(grip).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        idle(100);
        assertTrue(a.findViewById(R.id.btn_continue).isShown());
        // The sound is checked as a file in the audio cache, not as an asset.
        assertTrue(playing("bluetoothDisconnected.m4a"));
    }

    /** A grip lying still through two actions: the motionless prompt. */
    @Test
    public void stillGripIsPrompted() throws Exception {
        DumbbellCoursesModel course = course(0);
        DumbbellExerciseActivity a = gripExercise(course);
        idle(4600);
        // Uses the same timing as gripExerciseIsGraded, but every frame reports az 0 and roll 0
        // while pitch keeps changing.
        stream(a, course, (az, roll, pitch) -> gripSensor.move(0, 0, pitch), 9500);
        until(() -> playing("motionless.m4a"));
        // A still grip gets the prompt sound but no grade text.
        assertEquals("", text(a, R.id.dumbbell_action_result_view));
    }

    /** A sound player with the sounds unzipped from audio.zip into the audio cache, as their first use does. */
    static BaseAudioPlayer cachedSounds() {
        BaseAudioPlayer sounds = AudioPlayerFactory.create(VirgoTVApplication.getInstance());
        // The test waits for motionless.m4a to exist as the sign that the archive has been
        // unpacked.
        sounds.playCached("warm_up.m4a", null);
        until(() -> new File(DiskCacheUtils.getAudioCachePathWithLanguage(VirgoTVApplication.getInstance()), "motionless.m4a").exists());
        return sounds;
    }

    @Test
    public void stopSilencesACachedSound() throws Exception {
        BaseAudioPlayer sounds = cachedSounds();
        // The sound is played again after unpacking; the 10 ms let its player reach STARTED.
        sounds.playCached("warm_up.m4a", null);
        idle(10);
        assertTrue(playing("warm_up.m4a"));
        sounds.stop();
        assertFalse(playing("warm_up.m4a"));
    }

    /** An asset played over a cached sound: the next cached sound still plays. */
    @Test
    public void cachedSoundPlaysAfterAnAsset() throws Exception {
        BaseAudioPlayer sounds = cachedSounds();
        sounds.playCached("warm_up.m4a", null);
        // The asset cuts in over the cached sound, yet the next playCached must still start a
        // player.
        sounds.playAsset("bells.m4a", null);
        assertTrue(playing("asset:bells.m4a"));
        sounds.playCached("motionless.m4a", null);
        idle(10);
        assertTrue(playing("motionless.m4a"));
    }

    @Test
    public void phoneExerciseIsGraded() throws Exception {
        DumbbellCoursesModel course = course(0);
        // The phone goes through the status screen first, which is expected to start the exercise
        // once the phone has connected.
        Intent intent = new Intent(VirgoTVApplication.getInstance(), PhoneConnectStatusActivity.class).putExtra("course", course);
        PhoneConnectStatusActivity status = open(Robolectric.buildActivity(PhoneConnectStatusActivity.class, intent).setup());
        List<String> received = new CopyOnWriteArrayList<>();
        WebSocket phone = phone(received);
        // Waits for the status text the screen shows once connected. The 300 ms that follow let
        // the screen start the exercise.
        until(() -> text(status, R.id.statusTv).equals("连接成功"));
        idle(300);
        Intent next = shadowOf(status).getNextStartedActivity();
        // The handed-over intent must carry device_type 1, and the status screen must finish
        // itself.
        assertEquals(1, next.getIntExtra("device_type", 0));
        assertTrue(status.isFinishing());
        // The exercise is built from the exact intent the status screen started.
        DumbbellExerciseActivity a = open(Robolectric.buildActivity(DumbbellExerciseActivity.class, next).setup());
        until(() -> received.contains("{\"msgType\":\"1\",\"content\":\"\"}"));
        idle(100);
        idle(4600);
        stream(a, course, sensor(phone), 7500);
        // Any grade text appearing is enough here; the grade itself is not checked.
        until(() -> !text(a, R.id.dumbbell_action_result_view).isEmpty());
        phone.close(1000, null);
    }
}
