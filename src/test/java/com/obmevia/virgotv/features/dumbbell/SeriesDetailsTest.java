package com.obmevia.virgotv.features.dumbbell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.liulishuo.okdownload.OkDownload;
import com.obmevia.virgotv.AppHarness;
import com.obmevia.virgotv.VirgoTVApplication;
import com.obmevia.virgotv.features.dumbbell.activity.DanceSeriesDetailsActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeriesDetailsTest extends AppHarness {

    @Test
    public void explore() throws Exception {
        backend();
        System.out.println("OKDL " + OkDownload.with());
        Intent intent = new Intent(VirgoTVApplication.getInstance(), DanceSeriesDetailsActivity.class).putExtra("key_series_id", 6);
        final DanceSeriesDetailsActivity a = Robolectric.buildActivity(DanceSeriesDetailsActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((android.widget.TextView) a.findViewById(com.obmevia.virgotv.R.id.tv_name)).getText().length() > 0;
            }
        });
    }
}
