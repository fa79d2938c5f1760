/*
 * Provides the shared fixture for the dumbbell exercise tests. It downloads a course from the
 * server into the app's cache, signs in, and gives the tests control of time, sound and sensor
 * input. Time runs on the paused main looper and moves only through idle and until; until also
 * sleeps in real time so replies and frames from other threads can arrive. Sensor input is either
 * a phone WebSocket, whose frames are awaited through an EventBus counter, or a grip the subclass
 * supplies. stream turns the course's stored action samples into timed moves, and every screen
 * opened through open is torn down after the test.
 */
package com.obmevia.virgotv.features.dumbbell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obmevia.controller.account.Account;
import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.ble.data.DumbbellData;
import com.obmevia.controller.ble.core.BleManager;
import com.obmevia.controller.cw.model.XQModel;
import com.obmevia.controller.http.api.login.ILoginService;
import com.obmevia.controller.http.conroller.DumbbellController;
import com.obmevia.controller.http.manager.Listener;
import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.device.GripModel;
import com.obmevia.controller.http.model.dumbbell.ActionCharacteristicsModel;
import com.obmevia.controller.http.model.dumbbell.DumbbellCourseResult;
import com.obmevia.controller.http.model.dumbbell.DumbbellCoursesModel;
import com.obmevia.controller.http.model.dumbbell.DumbbellDetailModel;
import com.obmevia.controller.http.model.login.LoginModel;
import com.obmevia.controller.store.local.file.DumbbellDiskCacheUtils;
import com.obmevia.controller.utils.DiskCacheUtils;
import com.obmevia.controller.utils.FileUtils;
import com.obmevia.virgotv.AppHarness;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.VirgoTVApplication;
import com.obmevia.virgotv.features.dumbbell.activity.TrainingResultActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** What the exercise tests share: a course in the cache, a signed-in user, time, grip movements. */
abstract class ExerciseBase extends AppHarness {
    /** Every MediaPlayer the app made during the test (video and sounds). */
    final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Holds the controllers of every activity opened through open, so closeScreens can pause, stop
     * and destroy each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Time moves only when a test says so (an animation moves one frame each time); the course video and every
     * sound last 20 s. The BLE manager, made once per test JVM, is made again for this test's Application and adapter.
     */
    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(BleManager.class, "sInstance", null);
        BleManager.initializeInstance(VirgoTVApplication.getInstance());
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // File-descriptor sources are recorded as "asset@" plus their start offset, which is the
        // same form playing builds to recognise an asset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        backend();
    }

    /** Screens are closed after each test, so their endless animations stop before the next one. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        // The Choreographer is resumed only after the screens are destroyed, so the paused state
        // does not carry into the next test's setup.
        ShadowChoreographer.setPaused(false);
    }

    <T extends Activity> T open(ActivityController<T> controller) {
        // Recording the controller here lets closeScreens tear the screen down. The activity
        // returned is the one the caller's controller has already set up.
        opened.add(controller);
        return controller.get();
    }

    /** Course i of series 1 from the server, put in the course cache the way the app's download does. */
    static DumbbellCoursesModel course(int i) {
        // The one-element array is a holder the anonymous listener can write to. The reply arrives
        // on another thread and until polls the holder, so the test fails once until's time runs
        // out if onNext never fires.
        DumbbellCoursesModel[] course = new DumbbellCoursesModel[1];
        new DumbbellController().getAllSeriesDetail(AccountManager.getInstance().getLoginAccount(), 1,
                new Listener<HttpResponse<DumbbellDetailModel>>() {
                    @Override
                    public void onNext(HttpResponse<DumbbellDetailModel> r) {
                        course[0] = r.getData().getDumbbellCourseSeries().getDumbbellCourses().get(i);
                    }
                });
        until(() -> course[0] != null);
        // The features archive unpacks into a directory derived from both URLs. stream later reads
        // the characteristics file from the path derived from the same two URLs.
        String zip = course[0].getZipUrl(), features = course[0].getActionCharacteristicsZipUrl();
        unzip(zip, DumbbellDiskCacheUtils.getDumbbellCourseCacheDir(VirgoTVApplication.getInstance(), zip));
        unzip(features, DumbbellDiskCacheUtils.getDumbbellCourseCharacteristicsDirPath(VirgoTVApplication.getInstance(), zip, features));
        return course[0];
    }

    private static void unzip(String url, String dir) {
        try {
            // Each call downloads into a fresh temp file. REPLACE_EXISTING is required because
            // createTempFile has already created that file, and Files.copy would otherwise refuse
            // to overwrite it.
            File zip = File.createTempFile("course", ".zip");
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            FileUtils.UnZipFolder(zip.getPath(), dir);
        } catch (Exception e) {
            // Any download or unzip failure becomes a test failure, so callers need no throws
            // clause.
            throw new AssertionError(e);
        }
    }

    /** Signs in through the server with the sign-in stand-in's code and stores the grip of that MAC, if any. */
    static void signIn(String mac) {
        Account visitor = AccountManager.getInstance().getLoginAccount();
        LoginModel[] login = new LoginModel[1];
        // Uses the same holder-and-poll pattern as course: the login reply is awaited and only
        // then saved as the current account.
        visitor.getHttpManager().call(visitor.getHttpManager().get(ILoginService.class).wxLogin("wx-stand-in-user:ex"),
                new Listener<HttpResponse<LoginModel>>() {
                    @Override
                    public void onNext(HttpResponse<LoginModel> r) {
                        login[0] = r.getData();
                    }
                });
        until(() -> login[0] != null);
        AccountManager.getInstance().saveLoginAccount(login[0]);
        if (mac != null) {
            // Gson's fromJson parses leniently, so this unquoted-key, single-quoted JSON is
            // accepted. A grip is stored only when a MAC is given.
            AccountManager.getInstance().saveGrip(new Gson().fromJson("{mac:'" + mac + "',gripName:'dumbbell-01'}", GripModel.class));
        }
    }

    /** Whether that sound is playing: an asset (by its offset) or a file of the audio cache (unzipped from audio.zip). */
    boolean playing(String sound) throws Exception {
        // A name starting with "asset:" has those 6 characters stripped and is resolved to the
        // asset's start offset, matching the "asset@" form set in setUp. Any other name is a file
        // path under the language's audio cache.
        DataSource source = DataSource.toDataSource(sound.startsWith("asset:")
                ? "asset@" + VirgoTVApplication.getInstance().getAssets().openFd(sound.substring(6)).getStartOffset()
                : DiskCacheUtils.getAudioCachePathWithLanguage(VirgoTVApplication.getInstance()) + File.separator + sound);
        for (ShadowMediaPlayer p : players) {
            // Returns true if any player created during the test has this source and is currently
            // STARTED. A paused, stopped or released player with the same source does not count.
            if (source.equals(p.getDataSource()) && p.getState() == ShadowMediaPlayer.State.STARTED) {
                return true;
            }
        }
        return false;
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs everything due by then.
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Replies, grades and sensor data come from other threads and are handled a moment later on the main thread:
     * lets a little time pass until the condition holds.
     */
    static void until(Callable<Boolean> condition) {
        try {
            // Runs at most 200 rounds of 20 ms real sleep plus 10 ms looper time, so roughly 4 s
            // of wall time and 2 s of simulated time. The condition is then evaluated once more
            // and asserted.
            for (int i = 0; i < 200 && !condition.call(); i++) {
                Thread.sleep(20);
                idle(10);
            }
            assertTrue(condition.call());
        } catch (Exception e) {
            // Exceptions thrown by the condition become test failures. The AssertionError from
            // assertTrue is an Error, not an Exception, so it passes through unchanged.
            throw new AssertionError(e);
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** The result screen the finished exercise opened, and what it was given. */
    static DumbbellCourseResult result(Activity a) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so a later call sees
        // only a later start.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TrainingResultActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        return (DumbbellCourseResult) next.getSerializableExtra("dumbbell_course_result");
    }

    /** A grip or phone, moved by the test. */
    interface Sensor {
        void move(int az, int roll, int pitch) throws Exception;
    }

    /** A phone: a WebSocket client of the app's phone server, keeping the messages it gets. */
    static WebSocket phone(List<String> received) {
        // Connects to port 20010 on the loopback address. onMessage runs on OkHttp's reader
        // thread, which is why callers pass a thread-safe list such as CopyOnWriteArrayList.
        return new OkHttpClient().newWebSocket(new Request.Builder().url("ws://127.0.0.1:20010/").build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        received.add(text);
                    }
                });
    }

    /**
     * The phone sends its sensor data as an XQModel of type "2". Each frame reaches the app on its server's thread:
     * the test waits until it is there, so that it is handled before the test's time moves on.
     */
    static Sensor sensor(WebSocket phone) {
        // The counter stays registered on the default EventBus for the rest of the test. Each move
        // compares the count against the value it read before sending.
        FrameCounter frames = new FrameCounter();
        EventBus.getDefault().register(frames);
        return (az, roll, pitch) -> {
            int sent = frames.count.get() + 1;
            phone.send(new Gson().toJson(new XQModel("2",
                    "{\"az\":" + az + ",\"roll\":" + roll + ",\"pitch\":" + pitch + "}")));
            // Polls up to 2000 times with 1 ms sleeps, about 2 s in all. If the frame never
            // arrives, the loop just ends and the test carries on without failing here.
            for (int i = 0; i < 2000 && frames.count.get() < sent; i++) {
                Thread.sleep(1);
            }
        };
    }

    /** Counts the phone's frames, after the app's own subscribers have had them. */
    public static class FrameCounter {
        final AtomicInteger count = new AtomicInteger();

        /**
         * EventBus delivers to higher priorities first, and the default priority is 0, which is
         * why -1 is used here.
         */
        @Subscribe(priority = -1)
        public void onFrame(DumbbellData data) {
            count.incrementAndGet();
        }
    }

    /**
     * Moves the sensor for ms of time: each action's window runs from 6 beats after its beat for 4 beats
     * (rhythm 500, beat 0 at 1500 ms of the video), and in it the sensor moves as that action's stored sample does.
     */
    static void stream(Activity a, DumbbellCoursesModel course, Sensor sensor, int ms) throws Exception {
        // The characteristics file is a JSON array, indexed here by actionId.
        Map<Integer, ActionCharacteristicsModel> models = new HashMap<>();
        for (ActionCharacteristicsModel m : new Gson().fromJson(new String(Files.readAllBytes(new File(DumbbellDiskCacheUtils
                .getDumbbellCourseCharacteristicsFilePath(VirgoTVApplication.getInstance(), course.getZipUrl(),
                        course.getActionCharacteristicsZipUrl())).toPath())), ActionCharacteristicsModel[].class)) {
            models.put(m.actionId, m);
        }
        // actionDict maps a beat index, written as a string, to an action id. Gson reads untyped
        // numbers as Double, hence the intValue call below.
        Map<String, Double> actions = new Gson().fromJson(course.getActionDict(), Map.class);
        ProgressBar progress = a.findViewById(R.id.progress);
        for (int t = 0; t < ms; t += 50) {
            // For example, progress 5500 gives pos 4000, pos/500 = 8, window (8-8)/4*4+2 = 2 and
            // sample index (4000-4000)/50 = 0. Progress 7499 gives pos 5999, still window 2, with
            // index 39. Progress 7500 gives window 6 and index 0, so windows fall on beats 2, 6,
            // 10 and so on, each 40 samples long.
            int pos = progress.getProgress() - 1500, window = (pos / 500 - 8) / 4 * 4 + 2;
            Double action = actions.get(String.valueOf(window));
            // The pos >= 4000 guard is needed because Java division truncates toward zero: pos
            // 3500 would also give window 2, but with index -10. Beats with no entry in actionDict
            // leave the sensor unmoved.
            if (pos >= 4000 && action != null) {
                ActionCharacteristicsModel m = models.get(action.intValue());
                int i = (pos - (window + 6) * 500) / 50;
                // Only the first sample row of az and roll is played back, while pitch cycles
                // through t % 7.
                sensor.move(m.az.get(0).get(i).intValue(), m.roll.get(0).get(i).intValue(), t % 7);
            }
            // Each step advances 50 ms of looper time, matching the 50 ms spacing between stored
            // samples.
            idle(50);
        }
    }
}
