/*
 * Builds a DumbbellCourseResult around a course parsed from JSON with a given actionDict and
 * expectedBurning 250. Each test then drives it with perfect, great, good and miss counts to check
 * score, combo, maximum score, completion and calories.
 */
package com.obmevia.controller.http.model.dumbbell;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import com.obmevia.virgotv.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scores, combos, completion and calories of a finished course. */
@RunWith(RobolectricTestRunner.class)
public class DumbbellCourseResultTest extends AppHarness {

    private static DumbbellCourseResult result(String actionDict) {
        DumbbellCourseResult result = new DumbbellCourseResult();
        result.setDumbbellCourse(new Gson().fromJson(
                "{actionDict:'" + actionDict + "', expectedBurning:250}", DumbbellCoursesModel.class));
        return result;
    }

    @Test
    public void comboRaisesTheScoreUntilGoodOrMissBreaksIt() {
        DumbbellCourseResult r = result("{\"1\":1}");
        r.increasePerfectNum();   // 20, combo 1
        r.increaseGreatNum();     // 15 + 2
        r.increasePerfectNum();   // 20 + 3
        assertEquals(60, r.getScore());
        assertEquals(3, r.getCombo());
        r.increaseGoodNum();      // 5, breaks
        // A good resets the combo to 0, so the next perfect starts again at combo 1.
        assertEquals(0, r.getCombo());
        r.increasePerfectNum();   // 20, combo 1
        r.increaseMissNum();
        // 60, plus 5 for the good and 20 for the new perfect, is 85; the miss adds nothing.
        assertEquals(85, r.getScore());
        // Max combo keeps the 3 reached before the good broke the run.
        assertEquals(3, r.getMaxCombo());
    }

    @Test
    public void comboBonusStopsAtEight() {
        DumbbellCourseResult r = result("{\"1\":1}");
        for (int i = 0; i < 10; i++) {
            r.increasePerfectNum();
        }
        // 10 x 20, plus 2..7 (27) and 8 for the 8th, 9th and 10th
        assertEquals(200 + 27 + 24, r.getScore());
    }

    /** Fewer than seven actions: all of them perfect is the maximum. */
    @Test
    public void maxScoreOfAShortCourseIsItsAllPerfectScore() {
        DumbbellCourseResult r = result("{\"1\":1,\"2\":2,\"3\":1}");
        for (int i = 0; i < 3; i++) {
            r.increasePerfectNum();
        }
        // 3 x 20, plus 2 and 3
        assertEquals(65, r.getScore());
        assertEquals(65, r.getMaxScore());
    }

    @Test
    public void maxScoreCompletionAndCaloriesCountOnlyNonZeroActions() {
        // There are eleven entries, but "3":0 is skipped and the values 2 and 3 count once each,
        // giving 10 actions.
        DumbbellCourseResult r = result("{\"1\":2,\"2\":3,\"3\":0,\"4\":1,\"5\":1,\"6\":1,\"7\":1,\"8\":1,\"9\":1,\"10\":1,\"11\":1}");
        assertEquals(10 * 20 + 3 * 8 + 27, r.getMaxScore());
        for (int i = 0; i < 7; i++) {
            r.increasePerfectNum();
        }
        r.increaseMissNum();
        r.increaseMissNum();
        r.increaseGoodNum();
        // (7 + 1 + 2 x 0.8) / 10 actions
        assertEquals(96, r.getCompletePercent());
        // Integer math: 96 x 250 / 100 is 240 calories.
        assertEquals(96 * 250 / 100, r.getCalories());
    }
}
