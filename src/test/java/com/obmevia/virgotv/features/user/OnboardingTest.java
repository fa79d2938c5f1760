/*
 * Takes a newly signed-in user through onboarding: gender, then height on the keypad, then weight,
 * or "sport now" to skip ahead. Each screen is built from the intent the previous one started, so
 * the chosen sex and height reach the next screen as extras. The tests check what reaches the
 * backend's user record (sex, height, weight and flag) and what AccountManager stores locally.
 * Heights and weights out of range are refused with a tip; once cleared, the refused value is sent
 * as 0.
 */
package com.obmevia.virgotv.features.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.api.login.ILoginService;
import com.obmevia.controller.http.manager.RetrofitManager;
import com.obmevia.controller.http.model.user.UserModel;
import com.obmevia.virgotv.AppHarness;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.features.main.activity.MainActivity;
import com.obmevia.virgotv.features.user.activity.SelectGenderActivity;
import com.obmevia.virgotv.features.user.activity.SelectHeightActivity;
import com.obmevia.virgotv.features.user.activity.SelectWeightActivity;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J10 onboarding: gender, height, weight or "sport now". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class OnboardingTest extends AppHarness {
    /**
     * Key views ordered by digit, so KEYS[d] is the key for digit d.
     */
    private static final int[] KEYS = {R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5,
            R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9};
    /**
     * The openid of the user signed in for this test, used to read its backend record.
     */
    private String openid;

    /** A new user (flag 0) signed in as the QR sign-in does, which sends it here. */
    @Before
    public void newUser() {
        backend();
        AccountManager.getInstance().clearLoginAccount();
        openid = "onboard-" + UUID.randomUUID();
        // Logs in with a fresh openid and nothing after the colon, then saves the reply as the
        // login account.
        AccountManager.getInstance().saveLoginAccount(RetrofitManager.getInstance().get(ILoginService.class)
                .wxLogin(openid + ":").toBlocking().first().getData());
    }

    /** Types on the screen's keyboard, idling after each key, whose clicks drop rapid repeats. */
    static void type(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            // digit - '0' turns the character into its index in KEYS; any non-digit would fall
            // outside the array.
            activity.findViewById(KEYS[digit - '0']).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Idles first so a pending start is recorded, then pops it; null when the screen started
     * nothing.
     */
    static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks, then waits for the screen to go on to MainActivity. */
    static void endsOnMain(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Saving finishes asynchronously, so the test waits for a started activity before checking
        // it is MainActivity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    static Activity height(int sex) {
        // The "sex" extra is the one the gender screen passes on.
        return Robolectric.buildActivity(SelectHeightActivity.class, new Intent().putExtra("sex", sex)).setup().get();
    }

    @Test
    public void genderHeightAndWeightAreSavedAndEndOnMain() {
        Activity gender = Robolectric.buildActivity(SelectGenderActivity.class).setup().get();
        gender.findViewById(R.id.lly_female).performClick();
        Activity height = Robolectric.buildActivity(SelectHeightActivity.class, next(gender)).setup().get();
        type(height, "165");
        height.findViewById(R.id.tv_confirm).performClick();
        Activity weight = Robolectric.buildActivity(SelectWeightActivity.class, next(height)).setup().get();
        type(weight, "55");
        endsOnMain(weight, R.id.tv_sport_now);

        String server = backend().userInfo(openid);
        // Female is stored as sex 2; height and weight come back as floats, and flag turns to 1
        // once onboarding is done.
        assertTrue(server, server.contains("\"sex\":2,\"height\":165.0,\"weight\":55.0") && server.contains("\"flag\":1"));
        UserModel stored = AccountManager.getInstance().getLoginAccountFromShare().getUserModel();
        assertEquals(2, stored.getSex());
        assertEquals(165f, stored.getHeight(), 0);
        assertEquals(55f, stored.getWeight(), 0);
    }

    @Test
    public void sportNowSavesGenderAndHeightAndEndsOnMain() {
        Activity height = height(1);
        type(height, "180");
        endsOnMain(height, R.id.tv_sport_now);
        // "sport now" on the height screen skips weight, so weight is sent as 0.0.
        assertTrue(backend().userInfo(openid).contains("\"sex\":1,\"height\":180.0,\"weight\":0.0"));
        assertEquals(180f, AccountManager.getInstance().getLoginAccountFromShare().getUserModel().getHeight(), 0);
    }

    @Test
    public void outOfRangeHeightAndWeightAreRefusedWithATip() {
        Activity height = height(1);
        // 231 is out of range: the tip toast shows and no screen starts.
        type(height, "231");
        height.findViewById(R.id.tv_confirm).performClick();
        assertEquals(height.getString(R.string.str_select_height_tip), ShadowToast.getTextOfLatestToast());
        assertNull(next(height));

        Activity weight = Robolectric.buildActivity(SelectWeightActivity.class,
                new Intent().putExtra("sex", 1).putExtra("height", 175)).setup().get();
        // A weight of 19 is refused the same way, and the backend record keeps flag 0.
        type(weight, "19");
        weight.findViewById(R.id.tv_sport_now).performClick();
        assertEquals(weight.getString(R.string.str_select_weight_tip), ShadowToast.getTextOfLatestToast());
        assertNull(next(weight));
        assertTrue(backend().userInfo(openid).contains("\"flag\":0"));
    }

    @Test
    public void refusedHeightAndWeightAreNotSentOnceCleared() {
        Activity height = height(1);
        type(height, "231");
        height.findViewById(R.id.tv_confirm).performClick();
        assertNull(next(height));
        // Clearing the refused height and confirming moves on with no height entered.
        height.findViewById(R.id.tv_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        height.findViewById(R.id.tv_confirm).performClick();
        Activity weight = Robolectric.buildActivity(SelectWeightActivity.class, next(height)).setup().get();
        type(weight, "19");
        weight.findViewById(R.id.tv_sport_now).performClick();
        assertNull(next(weight));
        weight.findViewById(R.id.tv_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        endsOnMain(weight, R.id.tv_sport_now);
        // Both cleared values are sent as 0.0, not the refused 231 and 19.
        assertTrue(backend().userInfo(openid).contains("\"sex\":1,\"height\":0.0,\"weight\":0.0"));
    }
}
