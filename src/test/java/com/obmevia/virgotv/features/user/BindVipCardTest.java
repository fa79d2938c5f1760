/*
 * Walks the VIP card binding flow on the TV's on-screen keypad: phone number with an area-code
 * popup, captcha, then card number, ending on the success screen. Each screen is built from the
 * intent the previous one started, via next(), so extras carry through the chain. Other tests
 * check the phone number pattern, the captcha countdown and resend, a wrong captcha, and the error
 * then support dialog for an unknown card. The backend supplies captchas and the user's record,
 * and lambdas passed to waitFor poll for asynchronous results.
 */
package com.obmevia.virgotv.features.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obmevia.virgotv.AppHarness;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.features.user.activity.BindVipCaptchaActivity;
import com.obmevia.virgotv.features.user.activity.BindVipCardActivity;
import com.obmevia.virgotv.features.user.activity.BindVipPhoneActivity;
import com.obmevia.virgotv.features.user.activity.OpenVipSuccessActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J14 binding a VIP card: phone (area code popup), captcha, card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class BindVipCardTest extends AppHarness {

    /** Presses the on-screen keyboard's keys for each digit. */
    static void type(Activity activity, String digits) {
        // Each key is found by the resource name "tv_" plus the character, so only digits have
        // keys; the idle after each press lets that press take effect before the next.
        for (char c : digits.toCharArray()) {
            activity.findViewById(activity.getResources().getIdentifier("tv_" + c, "id", activity.getPackageName())).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the intent that VipTest.started finds for the wanted screen and builds that screen
     * from it.
     */
    static Activity next(Activity activity, Class<? extends Activity> type) {
        return Robolectric.buildActivity(type, VipTest.started(activity, type)).setup().get();
    }

    /** From the phone screen with area code +86 and that number to the captcha screen. */
    static Activity toCaptcha(String phone) {
        // The phone screen starts with area code +86 when the popup is not used.
        Activity phoneScreen = Robolectric.buildActivity(BindVipPhoneActivity.class).setup().get();
        type(phoneScreen, phone);
        phoneScreen.findViewById(R.id.tv_get_captcha).performClick();
        return next(phoneScreen, BindVipCaptchaActivity.class);
    }

    @Test
    public void bindVipCard() {
        String openid = VipTest.signIn();
        Activity phoneScreen = Robolectric.buildActivity(BindVipPhoneActivity.class).setup().get();
        phoneScreen.findViewById(R.id.tv_area_code).performClick();
        // Popups are tracked on the Application's shadow, not the activity's.
        PopupWindow popup = shadowOf(phoneScreen.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView codes = popup.getContentView().findViewById(R.id.recyclerView);
        // The popup's list fills asynchronously; it holds four area codes when done.
        waitFor(() -> codes.getChildCount() == 4);
        // The second row selects +852 and closes the popup.
        codes.getChildAt(1).performClick();
        assertFalse(popup.isShowing());
        assertEquals("+852", text(phoneScreen, R.id.tv_area_code));
        type(phoneScreen, "61234567");
        phoneScreen.findViewById(R.id.tv_get_captcha).performClick();

        Activity captcha = next(phoneScreen, BindVipCaptchaActivity.class);
        // The backend gives the captcha sent to the area code joined with the number.
        type(captcha, backend().captchaFor("+85261234567"));
        Activity card = next(captcha, BindVipCardActivity.class);
        type(card, "880000002");
        card.findViewById(R.id.activeLl).performClick();
        next(card, OpenVipSuccessActivity.class);
        // Activating that card raises the signed-in user's record to vipLevel 3.
        assertTrue(backend().userInfo(openid).contains("\"vipLevel\":3"));
    }

    @Test
    public void phoneNumberPattern() {
        Activity phoneScreen = Robolectric.buildActivity(BindVipPhoneActivity.class).setup().get();
        // Eleven digits match the pattern: the tick shows and the captcha button takes focus; a
        // twelfth digit breaks the match and undoes both.
        type(phoneScreen, "13812345678");
        assertTrue(VipTest.shown(phoneScreen, R.id.iv_input_correct));
        assertTrue(phoneScreen.findViewById(R.id.tv_get_captcha).isFocusable());
        type(phoneScreen, "9");
        assertFalse(VipTest.shown(phoneScreen, R.id.iv_input_correct));
        assertFalse(phoneScreen.findViewById(R.id.tv_get_captcha).isFocusable());
    }

    @Test
    public void captchaCountdownAndResend() {
        VipTest.signIn();
        Activity captcha = toCaptcha("13800000001");
        View resend = captcha.findViewById(R.id.tv_get_captcha);
        // After 30 s the resend button is still disabled; after 61 s in total the countdown has
        // ended and the button reads "Resend".
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);
        assertTrue(resend.isEnabled());
        assertEquals("Resend", text(captcha, R.id.tv_get_captcha));
        resend.performClick();
        // A resend starts a new countdown, shown as "Resend in" text.
        waitFor(() -> !resend.isEnabled());
        assertTrue(text(captcha, R.id.tv_get_captcha).startsWith("Resend in"));
    }

    @Test
    public void wrongCaptchaClearsTheBoxes() {
        VipTest.signIn();
        Activity captcha = toCaptcha("13800000002");
        String right = backend().captchaFor("8613800000002");
        // Types a six-digit code that is surely not the right one.
        type(captcha, right.equals("000000") ? "111111" : "000000");
        // A wrong code clears the entry boxes, shows the error toast and starts no screen.
        waitFor(() -> text(captcha, R.id.ed_code_first).isEmpty());
        assertEquals("Verification code error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(captcha).getNextStartedActivity());
    }

    @Test
    public void unknownCardShowsErrorThenSupportDialog() {
        VipTest.signIn();
        Activity card = Robolectric.buildActivity(BindVipCardActivity.class,
                new Intent().putExtra("phone_num", "+8613800000003")).setup().get();
        type(card, "123");
        View error = card.findViewById(R.id.ll_vip_error);
        // The first two failures each show the inline error, reset to GONE first so its
        // reappearance can be seen, and open no dialog; the third opens the support dialog
        // instead.
        for (int i = 0; i < 2; i++) {
            error.setVisibility(View.GONE);
            card.findViewById(R.id.activeLl).performClick();
            waitFor(() -> error.getVisibility() == View.VISIBLE);
            assertNull(ShadowDialog.getLatestDialog());
        }
        card.findViewById(R.id.activeLl).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog support = ShadowDialog.getLatestDialog();
        assertTrue(support.isShowing());
        assertNull(shadowOf(card).getNextStartedActivity());
    }
}
