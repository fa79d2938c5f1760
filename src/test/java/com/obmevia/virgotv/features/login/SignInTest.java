/*
 * Covers QR sign-in on LoginActivity and WxScanLoginActivity under Robolectric with a landscape
 * 960×540 configuration. Before each test the account is cleared, so every test begins as a
 * visitor. Every activity a test opens is kept and destroyed after it. showQr creates and starts
 * LoginActivity without resuming it, then feeds it a generated QR through WechatLoginListener, as
 * the sign-in SDK would. The tests then drive polling, expiry, refresh and failures, and check the
 * saved account against the backend's user info.
 */
package com.obmevia.virgotv.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevia.controller.account.Account;
import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.api.login.ILoginService;
import com.obmevia.controller.http.manager.RetrofitManager;
import com.obmevia.controller.utils.QrCodeUtils;
import com.obmevia.virgotv.AppHarness;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.features.main.activity.MainActivity;
import com.obmevia.virgotv.features.user.activity.SelectGenderActivity;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J7 QR sign-in on LoginActivity, J8 on WxScanLoginActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SignInTest extends AppHarness {

    /**
     * Controllers opened by a test, kept so that close can destroy each one afterwards.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void visitor() {
        // backend() is called before the account is cleared, so the login state starts from a
        // visitor against that backend.
        backend();
        AccountManager.getInstance().clearLoginAccount();
    }

    /** Destroys what a test opened, which stops the 303 s timers and unregisters main. */
    @After
    public void close() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        // setup runs create, start and resume, so the activity reaches the same state it would on
        // a device.
        return controller.setup().get();
    }

    static Bitmap qr(Activity activity) {
        // The QR is read from the iv_3 image view; this assumes its drawable is a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_3)).getDrawable()).getBitmap();
    }

    @Test
    public void qrSignInFromMainSavesTheUserAndShowsIt() {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.userPortrait).performClick();
        Intent toLogin = shadowOf(main).getNextStartedActivityForResult().intent;
        LoginActivity login = open(LoginActivity.class, toLogin);
        // The screen counts as signed in once it is finishing and has started its next activity.
        waitFor(() -> login.isFinishing() && shadowOf(login).peekNextStartedActivity() != null);

        Bitmap shown = qr(login);
        // The centre pixel must be strongly red with little green (red > 200, green < 150); a
        // plain black or white module would fail this.
        int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 150);
        assertNotNull(login.loginCode);
        assertEquals(View.GONE, login.lyLoading.getVisibility());
        Account saved = AccountManager.getInstance().getLoginAccountFromShare();
        // The backend's user info for that openid must carry the uid of the account saved in
        // shared storage.
        assertTrue(backend().userInfo("wx-stand-in-user").contains("\"uid\":" + saved.getUid()));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(SelectGenderActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // Handing RESULT_OK back to the main screen makes it show the saved user's nickname and
        // "ID " plus their move id.
        shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, null);
        assertEquals(saved.getUserModel().getNickName(), ((TextView) main.findViewById(R.id.userNameTv)).getText().toString());
        assertEquals("ID " + saved.getUserModel().getMoveId(), ((TextView) main.findViewById(R.id.userMoveIdTv)).getText().toString());
    }

    /** LoginActivity before its resume asks for a QR, shown this QR as the sign-in SDK would. */
    LoginActivity showQr(String uuid) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class);
        opened.add(controller);
        // The activity is only created and started, not resumed, so it never asks for a QR itself;
        // the test supplies one instead.
        LoginActivity login = controller.create().start().get();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The QR encodes "confirm?uuid=" plus the uuid, and the screen is expected to take that
        // uuid as its loginCode.
        QrCodeUtils.createQRCode("confirm?uuid=" + uuid).compress(Bitmap.CompressFormat.PNG, 100, png);
        new WechatLoginListener(login).onAuthGotQrcode(null, png.toByteArray());
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    @Test
    public void qrPollRetriesEvery5sWithTheQrUuidUntilTheQrIsSignedIn() {
        String uuid = UUID.randomUUID().toString();
        LoginActivity login = showQr(uuid);
        assertEquals(uuid, login.loginCode);
        // A pending message 0 on the handler shows that the next poll is already scheduled.
        waitFor(() -> login.handler.hasMessages(0));
        assertFalse(login.isFinishing());
        // Confirms the QR on the backend as a phone would. Moving the looper 5 s ahead then runs
        // the next poll, which should find the sign-in.
        RetrofitManager.getInstance().get(ILoginService.class).wxLogin("phone-user:" + uuid).toBlocking().first();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(backend().userInfo("phone-user").contains("\"uid\":" + AccountManager.getInstance().getLoginAccountFromShare().getUid()));
    }

    @Test
    public void qrExpiresAfter303sAndRefreshAsksForANewQr() throws Exception {
        long start = System.currentTimeMillis();
        LoginActivity login = showQr("old-" + UUID.randomUUID());
        Field field = LoginActivity.class.getDeclaredField("timerTask");
        field.setAccessible(true);
        TimerTask expiry = (TimerTask) field.get(login);
        // The expiry task must be due 303,000 ms after the test started, give or take 1,000 ms.
        assertEquals(303000, expiry.scheduledExecutionTime() - start, 1000);
        assertEquals(View.GONE, login.lyCode.getVisibility());
        // The task is run at once instead of waiting. It must post to the main looper, which makes
        // the expired-QR overlay visible.
        expiry.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, login.lyCode.getVisibility());

        String old = login.loginCode;
        Bitmap oldQr = qr(login);
        // Refresh hides the overlay and shows loading until a new code arrives, and the new QR
        // bitmap must differ from the old one.
        login.refresh.performClick();
        assertEquals(View.GONE, login.lyCode.getVisibility());
        assertEquals(View.VISIBLE, login.lyLoading.getVisibility());
        waitFor(() -> !old.equals(login.loginCode) && login.lyLoading.getVisibility() == View.GONE);
        assertFalse(oldQr.sameAs(qr(login)));
    }

    @Test
    public void failedSignInsToastAndKeepTheQr() {
        LoginActivity login = showQr("x");
        // A network error reported by the SDK listener shows the network-failure toast.
        new WechatLoginListener(login).onAuthFinish(OAuthErrCode.WechatAuth_Err_NetworkErr, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.str_login_fail_network), ShadowToast.getTextOfLatestToast());
        // A login for an openid the backend does not know shows the general failure toast, keeps
        // the screen open and leaves a visitor.
        login.wxLogin(":no-user");
        waitFor(() -> login.getString(R.string.str_login_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertTrue(AccountManager.getInstance().getLoginAccount().isVistor());
    }

    @Test
    public void knownUserIsNotSentToGenderSelection() {
        String openid = "known-" + UUID.randomUUID();
        ILoginService service = RetrofitManager.getInstance().get(ILoginService.class);
        // Creates the user and saves their profile through updateInfo, then logs out. A later QR
        // login for the same openid is therefore a returning user.
        AccountManager.getInstance().saveLoginAccount(service.wxLogin(openid + ":").toBlocking().first().getData());
        service.updateInfo("1", "70", "175").toBlocking().first();
        AccountManager.getInstance().clearLoginAccount();
        LoginActivity login = showQr("y");
        login.wxLogin(openid + ":");
        waitFor(login::isFinishing);
        // A returning user finishes with no next activity, so gender selection is skipped.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void scanSignInSavesTheUserWithTheScreensOwnCalls() {
        // This screen fetches its QR and completes the login through its own calls, so the test
        // only waits until it finishes.
        WxScanLoginActivity scan = open(WxScanLoginActivity.class, null);
        waitFor(scan::isFinishing);
        // getUuidFromQrCode must find a uuid in the displayed QR, which shows that a real sign-in
        // QR was drawn.
        assertNotNull(QrCodeUtils.getUuidFromQrCode(qr(scan)));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        Account saved = AccountManager.getInstance().getLoginAccountFromShare();
        assertTrue(backend().userInfo("wx-stand-in-user").contains("\"uid\":" + saved.getUid()));
        assertNotNull(saved.getTVToken());
    }
}
