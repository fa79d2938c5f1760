/*
 * Tests the VIP purchase screen and its agreement page, and holds the order-QR helpers that
 * PaymentTest also uses. A purchase test signs in and waits for the payment QR to carry the
 * backend's newest order id and amount. It then checks that polling an unpaid order starts
 * nothing, pays the order on the backend and follows the success screen that gets started. qrText
 * decodes the QR bitmap in the ImageView and waitForOrderQr matches it against the backend.
 * started steps the main-looper clock so timed polling runs, and staysUnpaid lets that polling run
 * without payment.
 */
package com.obmevia.virgotv.features.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.api.login.ILoginService;
import com.obmevia.controller.http.manager.RetrofitManager;
import com.obmevia.controller.utils.QrCodeUtils;
import com.obmevia.virgotv.AppHarness;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.features.user.activity.OpenVipActivity;
import com.obmevia.virgotv.features.user.activity.OpenVipSuccessActivity;
import com.obmevia.virgotv.features.user.activity.VipProtocolActivity;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J12 buying VIP on OpenVipActivity, J13 the VIP agreement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class VipTest extends AppHarness {

    /** Signs a fresh user in as the app's login does: loginByWx with the sign-in stand-in's code, then saveLoginAccount. */
    static String signIn() {
        // The openid is returned so a test can look the user up on the backend afterwards, as
        // buyVip does with userInfo. The code sent is openid:random, so each call signs in a
        // different user.
        String openid = "wx-stand-in-user-" + UUID.randomUUID();
        backend();
        AccountManager.getInstance().saveLoginAccount(RetrofitManager.getInstance().get(ILoginService.class)
                .wxLogin(openid + ":" + UUID.randomUUID()).toBlocking().first().getData());
        return openid;
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The text of the payment QR the screen shows, or null while none shows. */
    static String qrText(Activity activity) {
        Drawable qr = ((ImageView) activity.findViewById(R.id.iv_qr_code)).getDrawable();
        // Only a BitmapDrawable can be decoded, so an empty view or any other drawable gives null.
        return qr instanceof BitmapDrawable ? QrCodeUtils.getUuidFromQrCode(((BitmapDrawable) qr).getBitmap()) : null;
    }

    /** Waits for the screen's payment QR to be the one of the backend's latest order, for that amount. */
    static String waitForOrderQr(Activity activity, String amount) {
        // String.valueOf turns a missing QR into the text "null", so the check fails and waits
        // again instead of throwing. lastOrderId is read on every poll. For example, after moving
        // to the 3-month product the QR must end in orderId=<latest id>&amount=4990.
        waitFor(() -> String.valueOf(qrText(activity)).endsWith("orderId=" + backend().lastOrderId() + "&amount=" + amount));
        return backend().lastOrderId();
    }

    /** Advances the main looper's clock in 1 s steps until the activity has started another one, of that type. */
    static Intent started(Activity activity, Class<? extends Activity> type) {
        waitFor(() -> {
            // Moves the paused main-looper clock by 1 s per poll so delayed tasks on it, such as
            // repeated order checks, get to run. Without this the next screen would not be
            // started.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        // getNextStartedActivity also takes the intent off the shadow's queue, so a later call
        // sees only starts made after this one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Compares class names, so if another screen was started first the test fails here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Lets 15 s of polling pass, replies arriving between the 1 s steps: an unpaid order never opens the success screen. */
    static void staysUnpaid(Activity activity) throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            // Fifteen 1 s steps cover 15 s of looper time against 0.75 s of real waiting.
            Thread.sleep(50);
        }
        // Null means nothing was started, which is what an unpaid order must give.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void buyVip() throws InterruptedException {
        String openid = signIn();
        Activity activity = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for the three products to be bound as children of the list.
        waitFor(() -> list.getChildCount() == 3);
        assertFalse(shown(activity, R.id.expire_time));
        // The remote's first key leaves touch mode onto the first product, the next moves to the 3-month one.
        list.getChildAt(0).requestFocusFromTouch();
        // The 1990 order of the first product is waited for before moving on, so the 4990 order
        // that follows is the backend's latest when it is matched.
        waitForOrderQr(activity, "1990");
        list.getChildAt(1).requestFocus();
        String orderId = waitForOrderQr(activity, "4990");
        // The QR amount 4990 is shown as 49.90.
        assertEquals("49.90", ((TextView) activity.findViewById(R.id.tv_pay_amount)).getText().toString());
        staysUnpaid(activity);

        backend().payOrder(orderId);
        Intent next = started(activity, OpenVipSuccessActivity.class);
        Activity success = Robolectric.buildActivity(OpenVipSuccessActivity.class, next).setup().get();
        // Unlike PaymentTest, no result is relayed back by hand here. The VIP screen is expected
        // to show the expiry, RESULT_OK and the VIP state without one.
        success.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> shown(activity, R.id.expire_time));
        // 90 days matches the 3-month product chosen above.
        assertEquals("90 days left", ((TextView) activity.findViewById(R.id.expire_time)).getText().toString());
        assertTrue(AccountManager.getInstance().getLoginAccount().getUserModel().isVip());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Checks the backend's own record as well as the local account, via the openid that signIn
        // returned.
        assertTrue(backend().userInfo(openid).contains("\"vipLevel\":3"));
    }

    @Test
    public void openVipStartsFromTheApplicationContext() {
        // Android requires FLAG_ACTIVITY_NEW_TASK for starts outside an activity. This test only
        // checks that the start is recorded on the application's shadow with the right class.
        OpenVipActivity.startFromContext(RuntimeEnvironment.getApplication());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OpenVipActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void vipAgreement() {
        signIn();
        Activity openVip = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        openVip.findViewById(R.id.vip_protocol).performClick();
        Intent next = shadowOf(openVip).getNextStartedActivity();
        Activity agreement = Robolectric.buildActivity(VipProtocolActivity.class, next).setup().get();
        // The agreement is recognised by a section heading its text contains.
        assertTrue(((TextView) agreement.findViewById(R.id.tv_protocol)).getText().toString().contains("2 服务说明"));
    }
}
