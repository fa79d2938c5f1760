/*
 * Tests the profile screen and its logout dialog against the test backend, with every test
 * starting from onboardedUser. That helper signs a fresh user in through the login service and
 * records gender and body data both on the backend and in AccountManager. The tests check the
 * profile fields shown and that confirming logout turns the stored account into a visitor and
 * makes the backend reject the old TV token. They also check that closing the screen before the
 * logout reply still ends the session without a process kill, and that choosing to stay keeps the
 * session.
 */
package com.obmevia.virgotv.features.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.obmevia.controller.account.Account;
import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.api.login.ILoginService;
import com.obmevia.controller.http.manager.RetrofitManager;
import com.obmevia.virgotv.AppHarness;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.features.main.activity.MainActivity;
import com.obmevia.virgotv.features.user.activity.UserInfoActivity;

import java.net.URL;
import java.util.Scanner;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** J11 the profile screen and logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class ProfileTest extends AppHarness {

    /** A user signed in as the QR sign-in does and onboarded as a 175 cm, 70 kg man. */
    static Account onboardedUser() {
        backend();
        // Drops any account left by an earlier test, so the account saved below is the one the
        // screens read.
        AccountManager.getInstance().clearLoginAccount();
        ILoginService service = RetrofitManager.getInstance().get(ILoginService.class);
        // The code is a random id followed by a colon, in the openid:suffix form signIn also uses,
        // so each test gets a user of its own. toBlocking().first() waits for the reply before its
        // data is saved.
        AccountManager.getInstance().saveLoginAccount(service.wxLogin("profile-" + UUID.randomUUID() + ":").toBlocking().first().getData());
        // The two calls list weight and height in opposite orders, 70 then 175 here and 175 then
        // 70 below. The assertions expect weight 70.0 and height 175.0, so swapping either pair
        // makes them fail.
        service.updateInfo("1", "70", "175").toBlocking().first();
        AccountManager.getInstance().saveUserInfo(1, 175, 70);
        return AccountManager.getInstance().getLoginAccount();
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheUserAndLogoutEndsTheSession() throws Exception {
        Account user = onboardedUser();
        // The controller is kept, not just the activity, so main can be destroyed at the end.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.userPortrait).performClick();
        // The avatar click starts the profile for a result. This intent is used to build
        // UserInfoActivity and, later, to deliver the profile's result back to main.
        Intent request = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        Activity profile = Robolectric.buildActivity(UserInfoActivity.class, request).setup().get();
        assertEquals(user.getUserModel().getNickName(), text(profile, R.id.userNameTv));
        assertEquals("ID " + user.getUserModel().getMoveId(), text(profile, R.id.userMoveIdTv));
        // The body values are shown with one decimal, so the 70 saved by saveUserInfo reads as
        // 70.0.
        assertEquals("70.0", text(profile, R.id.tv_weight_value));
        assertEquals("175.0", text(profile, R.id.tv_height_value));
        assertEquals(profile.getString(R.string.str_male), text(profile, R.id.tv_gender_value));

        profile.findViewById(R.id.logoutTv).performClick();
        // In this dialog the cancel view carries the exit label, so clicking it confirms logout.
        // The stay choice is the submit view, as stayKeepsTheUserSignedIn checks.
        TextView logout = ShadowDialog.getLatestDialog().findViewById(R.id.cancel);
        assertEquals(profile.getString(R.string.str_exit), logout.getText().toString());
        logout.performClick();
        // Polled rather than checked once, since the screen may finish after the click has
        // returned.
        waitFor(() -> profile.isFinishing());
        assertTrue(AccountManager.getInstance().getLoginAccountFromShare().isVistor());
        // Queries the backend directly with the old TV token. The \A delimiter makes Scanner
        // return the whole body as one token. errCode 5018 is what the test takes as a rejected
        // token, and the reply is passed as the failure message.
        String reply = new Scanner(new URL(backend().url() + "fitness/tv/queryUserInfo4Tv?tvToken=" + user.getTVToken())
                .openStream()).useDelimiter("\\A").next();
        assertTrue(reply, reply.contains("\"errCode\":5018"));

        // The login entry showing again means main treats the user as signed out once it has the
        // profile's result.
        shadowOf(main.get()).receiveResult(request, shadowOf(profile).getResultCode(), null);
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.loginTv).getVisibility());
        main.destroy();
    }

    @Test
    public void leavingBeforeTheLogoutReplyStillEndsTheSessionWithoutACrash() {
        onboardedUser();
        ActivityController<UserInfoActivity> profile = Robolectric.buildActivity(UserInfoActivity.class).setup();
        profile.get().findViewById(R.id.logoutTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        // The activity is torn down right after confirming, so the logout work outlives the
        // screen.
        profile.pause().stop().destroy();
        waitFor(() -> AccountManager.getInstance().getLoginAccountFromShare().isVistor());
        // ShadowProcess records killProcess calls, and none may have been made for this process.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void stayKeepsTheUserSignedIn() {
        Account user = onboardedUser();
        Activity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.logoutTv).performClick();
        // Runs pending main-looper work so the dialog is in place before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Here the submit view is the stay choice and carries the exit-cancel label, the reverse
        // of what the ids suggest.
        TextView stay = dialog.findViewById(R.id.submit);
        assertEquals(profile.getString(R.string.str_exit_cancel), stay.getText().toString());
        stay.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(profile.isFinishing());
        // The same uid is still stored, so no logout or fresh sign-in took place.
        assertEquals(user.getUid(), AccountManager.getInstance().getLoginAccountFromShare().getUid());
    }
}
