/*
 * Checks the screen that shows a finished exercise's result. show builds a DumbbellCourseResult
 * for the first course from ExerciseBase, with given counts of perfect, great and miss actions and
 * a 65 s duration. It then opens TrainingResultActivity with that result as its extra. The tests
 * read the displayed totals and score and wait for the lucky-card area. They also inspect the
 * records the backend received, which shows whether and what the screen uploaded, and whether a
 * visitor's result is skipped.
 */
package com.obmevia.virgotv.features.dumbbell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.model.dumbbell.DumbbellCourseResult;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.VirgoTVApplication;
import com.obmevia.virgotv.features.dumbbell.activity.TrainingResultActivity;
import com.obmevia.virgotv.features.dumbbell.view.DumbbellRatingStar;
import com.obmevia.virgotv.features.main.activity.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J22: the result of a finished exercise (course "Arm basics", 7 actions). */
@RunWith(RobolectricTestRunner.class)
public class TrainingResultTest extends ExerciseBase {

    /**
     * The counters are filled in order. For example, show(5, 1, 1) runs 7 times, giving 5 perfect,
     * then 1 great, then 1 miss.
     */
    TrainingResultActivity show(int perfect, int great, int miss) {
        DumbbellCourseResult result = new DumbbellCourseResult();
        result.setDumbbellCourse(course(0));
        for (int i = 0; i < perfect + great + miss; i++) {
            if (i < perfect) {
                result.increasePerfectNum();
            } else if (i < perfect + great) {
                result.increaseGreatNum();
            } else {
                result.increaseMissNum();
            }
        }
        // 65 seconds is the duration the first test expects to see as "01:05".
        result.setDuration(65);
        Intent intent = new Intent(VirgoTVApplication.getInstance(), TrainingResultActivity.class)
                .putExtra("dumbbell_course_result", result);
        return open(Robolectric.buildActivity(TrainingResultActivity.class, intent).setup());
    }

    @Test
    public void resultIsShownUploadedAndGrantsALuckyCard() {
        signIn(null);
        TrainingResultActivity a = show(5, 1, 1);
        assertEquals("Arm basics", text(a, R.id.tv_title));
        assertEquals("01:05", text(a, R.id.tv_time));
        assertEquals("116.4 kcal", text(a, R.id.tv_energy));
        assertEquals("5", text(a, R.id.tv_perfect_count));
        assertEquals("1", text(a, R.id.tv_great_count));
        // tv_keep_count shows the miss count, and it is expected to show 1 for one miss.
        assertEquals("1", text(a, R.id.tv_keep_count));
        assertEquals("6", text(a, R.id.tv_combo_count));
        assertEquals("135", text(a, R.id.tv_grades));
        assertEquals(4, ((DumbbellRatingStar) a.findViewById(R.id.rating)).getRating());
        // The card area appears only after the upload's reply arrives, hence the wait. After that,
        // the card count and the last record sent can be checked.
        until(() -> visibility(a, R.id.ly_lottery) == View.VISIBLE);
        assertEquals("1", text(a, R.id.tv_number));
        List<String> records = backend().records();
        String record = records.get(records.size() - 1);
        // The record is checked as raw JSON text for the course id 101 and the same score of 135
        // the screen shows.
        assertTrue(record, record.contains("\"dumbbellCourseId\":101") && record.contains("\"score\":135"));

        // Going back to the main screen starts MainActivity and also finishes this screen.
        a.findViewById(R.id.back_main).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** A low completion is uploaded but earns no card; a visitor's result is not uploaded. */
    @Test
    public void noCardForALowCompletionAndNoUploadForAVisitor() throws Exception {
        signIn(null);
        // The baseline count lets each check count only the records this test adds.
        int records = backend().records().size();
        TrainingResultActivity a = show(0, 0, 1);
        until(() -> backend().records().size() == records + 1);
        // After the upload is seen, the extra sleep and idle give a card every chance to appear
        // before the test checks that none did.
        Thread.sleep(100);
        idle(100);
        assertEquals(View.GONE, visibility(a, R.id.ly_lottery));

        // Clearing the account makes a visitor. The 500 ms wait then shows that no new record
        // arrived for that visitor's result.
        AccountManager.getInstance().clearLoginAccount();
        show(5, 1, 1);
        Thread.sleep(500);
        assertEquals(records + 1, backend().records().size());
    }
}
