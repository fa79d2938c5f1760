/*
 * Covers the course cards of DanceSeriesDetailsActivity. Clicking an unlocked card opens a prompt.
 * Depending on LE support, the adapter state, the stored grip and the cache, the answer either
 * downloads the course's video and characteristics zips, starts the exercise from the cache, or
 * goes to the Bluetooth settings or device screens. Locked cards lead to the VIP or payment
 * screens. The helpers here set up Bluetooth, a stored grip and a prefilled cache; the sign-in,
 * open, click and answer steps come from SeriesDetailsTest.
 */
package com.obmevia.virgotv.features.dumbbell;

import static com.obmevia.virgotv.features.dumbbell.SeriesDetailsTest.answer;
import static com.obmevia.virgotv.features.dumbbell.SeriesDetailsTest.click;
import static com.obmevia.virgotv.features.dumbbell.SeriesDetailsTest.name;
import static com.obmevia.virgotv.features.dumbbell.SeriesDetailsTest.open;
import static com.obmevia.virgotv.features.dumbbell.SeriesDetailsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.conroller.DumbbellDownloadController;
import com.obmevia.controller.http.download.FileDownloadListener;
import com.obmevia.controller.http.model.device.GripModel;
import com.obmevia.controller.http.model.dumbbell.DumbbellCoursesModel;
import com.obmevia.controller.store.local.file.DumbbellDiskCacheUtils;
import com.obmevia.controller.utils.DiskCacheUtils;
import com.obmevia.virgotv.AppHarness;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.VirgoTVApplication;
import com.obmevia.virgotv.common.dialogfragment.ProgressDialogFragment;
import com.obmevia.virgotv.features.device.activity.DeviceBindActivity;
import com.obmevia.virgotv.features.device.activity.DeviceStatusActivity;
import com.obmevia.virgotv.features.dumbbell.activity.DanceSeriesDetailsActivity;
import com.obmevia.virgotv.features.dumbbell.activity.DumbbellExerciseActivity;
import com.obmevia.virgotv.features.user.activity.OpenVipActivity;
import com.obmevia.virgotv.features.user.activity.PaymentActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J18: a course card of the details screen, its prompt, the course download and the routes to the devices. */
@RunWith(RobolectricTestRunner.class)
public class CourseDownloadTest extends AppHarness {

    /** A TV with or without Bluetooth LE, switched on or off. */
    static void bluetooth(boolean supported, boolean on) {
        // Sets the LE feature flag on the app's package manager and the adapter's enabled state
        // independently, so "supported but off" can be set up.
        shadowOf(VirgoTVApplication.getInstance().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, supported);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
    }

    /** Stores a grip of that MAC with the signed-in account (null MAC: a grip model without one). */
    static void grip(String mac) {
        // Only the MAC is set. A null MAC gives a stored grip without a MAC, which the tests keep
        // apart from having no grip at all.
        GripModel grip = new GripModel();
        grip.setMac(mac);
        AccountManager.getInstance().saveGrip(grip);
    }

    /** Clicks the course card at that position. */
    static void card(DanceSeriesDetailsActivity activity, int position) {
        // getChildAt counts laid-out children, so position is an on-screen row index.
        click(((RecyclerView) activity.findViewById(R.id.tv_recycler_view)).getChildAt(position));
    }

    /** Puts the unzipped files of course 101 into the course cache, as a finished download leaves them. */
    static void cached() throws Exception {
        Context app = VirgoTVApplication.getInstance();
        String zip = backend().url() + "files/course_101.zip";
        // The paths come from the same cache utilities the app uses, keyed by the zip URLs on the
        // backend.
        File video = new File(DumbbellDiskCacheUtils.getDumbbellCourseCacheDir(app, zip), "course_101.mp4");
        video.getParentFile().mkdirs();
        // The contents do not matter: a one-byte video and an empty JSON array only need to exist.
        Files.write(video.toPath(), new byte[] {0});
        File json = new File(DumbbellDiskCacheUtils.getDumbbellCourseCharacteristicsDirPath(app, zip,
                backend().url() + "files/characteristics_101.zip"), "characteristics_101.json");
        Files.write(json.toPath(), "[]".getBytes());
    }

    /** The exercise the activity started, checked to be course 101 on that device type. */
    static void startedExercise(Intent next, int deviceType) {
        assertEquals(DumbbellExerciseActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra returns -1 when the extra is missing, so an intent without device_type fails
        // here.
        assertEquals(deviceType, next.getIntExtra("device_type", -1));
        assertEquals(101, ((DumbbellCoursesModel) next.getSerializableExtra("course")).getDumbbellCourseId());
    }

    @Test
    public void watchNowDownloadsBothZipsWithProgressThenStartsTheExercise() {
        signIn("course-watcher", false);
        DanceSeriesDetailsActivity activity = open(1);
        final View[] progress = new View[1];
        // Captures the view of each fragment created on this activity, so the progress dialog's
        // view is the one left in progress[0]. The false argument means child fragments are not
        // followed.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                        progress[0] = v;
                    }
                }, false);
        card(activity, 0);
        assertEquals("Just watch", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.submit)).getText());
        assertEquals("Connect now", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cancel)).getText());
        // Clicked directly, without idling; the download runs until the exercise starts, which
        // waitFor polls for.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The progress dialog must have reached 100% before the exercise started.
        assertEquals("100%", ((TextView) progress[0].findViewById(R.id.progressTv)).getText().toString());
        startedExercise(shadowOf(activity).getNextStartedActivity(), 2);
        Context app = VirgoTVApplication.getInstance();
        String zip = backend().url() + "files/course_101.zip";
        // Both zips end up unpacked in the course cache, and the zip cache directory is left
        // empty.
        assertTrue(new File(DumbbellDiskCacheUtils.getDumbbellVideoPath(app, zip)).isFile());
        assertTrue(new File(DumbbellDiskCacheUtils.getDumbbellCourseCharacteristicsFilePath(app, zip,
                backend().url() + "files/characteristics_101.zip")).isFile());
        assertEquals(0, new File(DiskCacheUtils.getZipCacheRootDir(app)).list().length);
    }

    /** BACK on the download's progress dialog cancels once and closes it. */
    @Test
    public void backOnTheProgressDialogCancelsOnce() {
        signIn(null, false);
        DanceSeriesDetailsActivity activity = open(1);
        ProgressDialogFragment fragment = ProgressDialogFragment.newInstance();
        int[] cancels = new int[1];
        fragment.setCancelListener(() -> cancels[0]++);
        fragment.show(activity.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = fragment.getDialog();
        // Down and up are dispatched as one press, and the count must still be 1 after both
        // events.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, cancels[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cachedCourseStartsAtOnceAndConnectNowUsesTheStoredGrip() throws Exception {
        signIn("course-cached", false);
        // With the files already in place, the first answer starts the exercise at once, with no
        // download.
        cached();
        DanceSeriesDetailsActivity activity = open(1);
        card(activity, 0);
        startedExercise(answer(activity, true), 2);

        // With LE on and a stored grip, the other answer starts the exercise with device type 0
        // instead of going to the device screens.
        bluetooth(true, true);
        grip("AA:BB:CC:DD:EE:01");
        card(activity, 0);
        startedExercise(answer(activity, false), 0);
    }

    @Test
    public void connectNowWithoutAStoredGripGoesToTheDeviceScreens() {
        signIn("course-no-grip", false);
        bluetooth(true, true);
        DanceSeriesDetailsActivity activity = open(1);
        card(activity, 0);
        // With no grip stored the answer leads to the bind screen; with a grip model without a MAC
        // it leads to the status screen.
        assertEquals(DeviceBindActivity.class.getName(), name(answer(activity, false)));

        grip(null);
        card(activity, 0);
        assertEquals(DeviceStatusActivity.class.getName(), name(answer(activity, false)));
    }

    @Test
    public void connectNowWithBluetoothOffOrAbsent() {
        signIn("course-no-bluetooth", false);
        bluetooth(true, false);
        DanceSeriesDetailsActivity activity = open(1);
        card(activity, 0);
        // When LE is supported but the adapter is off, the answer gives the Bluetooth settings
        // action plus a toast.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, name(answer(activity, false)));
        assertEquals("Bluetooth is off. Please switch it on.", ShadowToast.getTextOfLatestToast());

        // When LE is unsupported, nothing is started and a different toast shows.
        bluetooth(false, false);
        card(activity, 0);
        assertNull(answer(activity, false));
        assertEquals("您的设备不支持蓝牙", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineDownloadOnlyToasts() {
        signIn("course-offline", false);
        DanceSeriesDetailsActivity activity = open(1);
        // With no active network, the download answer starts nothing and only toasts.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        card(activity, 0);
        assertNull(answer(activity, true));
        assertEquals("网络出了问题，请重试", ShadowToast.getTextOfLatestToast());
    }

    /** Zips the server does not have: the download reports the error, and never its end. */
    @Test
    public void failedDownloadReportsTheError() {
        signIn("course-failed", false);
        // ended[0] records onEnd and ended[1] records onError.
        final boolean[] ended = new boolean[2];
        // waitFor idles the main looper while polling, so callbacks posted there are delivered;
        // onEnd is checked only after onError has run.
        new DumbbellDownloadController().download(backend().url() + "files/course_0.zip",
                backend().url() + "files/characteristics_0.zip", new FileDownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(int percent) {
                    }

                    @Override
                    public void onEnd() {
                        ended[0] = true;
                    }

                    @Override
                    public void onError(Exception e) {
                        ended[1] = true;
                    }
                });
        waitFor(() -> ended[1]);
        assertFalse(ended[0]);
    }

    @Test
    public void lockedCardsGoToVipOrPayment() {
        signIn("course-locked", false);
        DanceSeriesDetailsActivity activity = open(2);
        // The first card of series 2 leads to OpenVipActivity, and the first card of series 6
        // leads to PaymentActivity.
        card(activity, 0);
        assertEquals(OpenVipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity = open(6);
        card(activity, 0);
        assertEquals(PaymentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
