package com.obmevia.virgotv.features.dumbbell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.conroller.DumbbellController;
import com.obmevia.controller.http.conroller.DumbbellDownloadController;
import com.obmevia.controller.http.download.FileDownloadListener;
import com.obmevia.controller.http.manager.Listener;
import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.dumbbell.DumbbellCoursesModel;
import com.obmevia.controller.http.model.dumbbell.DumbbellDetailModel;
import com.obmevia.virgotv.AppHarness;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.VirgoTVApplication;
import com.obmevia.virgotv.features.dumbbell.activity.DumbbellExerciseActivity;
import com.obmevia.virgotv.features.dumbbell.activity.TrainingResultActivity;

import com.obmevia.controller.store.local.file.DumbbellDiskCacheUtils;
import com.obmevia.controller.utils.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ExerciseTest extends AppHarness {

    /** The course of series 1 at index i, downloaded into the course cache the app's way. */
    static DumbbellCoursesModel course(final int i) {
        backend();
        final DumbbellCoursesModel[] course = new DumbbellCoursesModel[1];
        new DumbbellController().getAllSeriesDetail(AccountManager.getInstance().getLoginAccount(), 1,
                new Listener<HttpResponse<DumbbellDetailModel>>() {
                    @Override
                    public void onNext(HttpResponse<DumbbellDetailModel> r) {
                        course[0] = r.getData().getDumbbellCourseSeries().getDumbbellCourses().get(i);
                    }
                });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return course[0] != null;
            }
        });
        String zip = course[0].getZipUrl();
        unzip(zip, DumbbellDiskCacheUtils.getDumbbellCourseCacheDir(VirgoTVApplication.getInstance(), zip));
        unzip(course[0].getActionCharacteristicsZipUrl(), DumbbellDiskCacheUtils.getDumbbellCourseCharacteristicsDirPath(
                VirgoTVApplication.getInstance(), zip, course[0].getActionCharacteristicsZipUrl()));
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(20000, 0);
            }
        });
        return course[0];
    }

    /** Fetches a zip from the backend and unpacks it the way the app's download does. */
    static void unzip(String url, String dir) {
        try {
            File zip = File.createTempFile("course", ".zip");
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            FileUtils.UnZipFolder(zip.getPath(), dir);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void watchNow() {
        DumbbellCoursesModel course = course(0);
        Intent intent = new Intent(VirgoTVApplication.getInstance(), DumbbellExerciseActivity.class)
                .putExtra("course", course).putExtra("device_type", 2);
        DumbbellExerciseActivity a = Robolectric.buildActivity(DumbbellExerciseActivity.class, intent).setup().get();
        System.out.println("ready0=" + a.findViewById(R.id.readyView).getVisibility() + " scale=" + android.animation.ValueAnimator.getDurationScale());
        for (int t = 0; t < 30; t++) {
            idle(1000);
            System.out.println("t=" + t + " ready=" + a.findViewById(R.id.readyView).getVisibility()
                + " time=" + ((android.widget.TextView) a.findViewById(R.id.tx_time)).getText()
                + " indicators=" + ((android.view.ViewGroup) a.findViewById(R.id.action_container)).getChildCount());
        }
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("next " + next);
    }
}
