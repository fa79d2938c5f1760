/*
 * Drives the dumbbell series details screen under Robolectric against the harness backend. Each
 * test first calls signIn to choose the account: a visitor, a plain user or a VIP. It then calls
 * open to start DanceSeriesDetailsActivity for one series id and waits until course cards are
 * bound. After that it reads texts and visibilities and clicks the main button. From shadowOf it
 * checks which activity was started next, or which dialog was shown, whose buttons answer then
 * presses. The preview tests register a fake media source for the cache file, open the preview
 * dialog and hand it a surface. They then follow the download progress, the playback and the
 * replay through the shadow media player that was created last.
 */
package com.obmevia.virgotv.features.dumbbell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.api.dumbbell.IDumbbellService;
import com.obmevia.controller.http.api.login.ILoginService;
import com.obmevia.controller.http.api.vip.IVipService;
import com.obmevia.controller.http.model.dumbbell.DumbbellCourseSeriesModel;
import com.obmevia.controller.http.model.dumbbell.DumbbellDetailModel;
import com.obmevia.controller.utils.DiskCacheUtils;
import com.obmevia.virgotv.AppHarness;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.VirgoTVApplication;
import com.obmevia.virgotv.common.customview.CustomDialog;
import com.obmevia.virgotv.common.customview.video.TextureStreamVideoView;
import com.obmevia.virgotv.features.dumbbell.activity.DanceSeriesDetailsActivity;
import com.obmevia.virgotv.features.dumbbell.adapter.DumbbellCourseAdapter;
import com.obmevia.virgotv.features.login.LoginActivity;
import com.obmevia.virgotv.features.user.activity.OpenVipActivity;
import com.obmevia.virgotv.features.user.activity.PaymentActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** J16: the series details screen and the routes of its main button; J17: its preview video. */
@RunWith(RobolectricTestRunner.class)
public class SeriesDetailsTest extends AppHarness {

    /**
     * Signs in as that openid through the app's own login service (null: a visitor); true makes him VIP first. Also
     * what a device gives that Robolectric does not: free disk space, and okdownload's provider having run.
     */
    static void signIn(String openid, boolean vip) {
        backend();
        // Registers 1 << 20 (1,048,576) blocks as total, free and available for "/", so any
        // free-space check the download code makes sees room.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        AccountManager accounts = AccountManager.getInstance();
        // The account is cleared first so that no earlier test's login carries over; a null openid
        // stops here and leaves a visitor.
        accounts.clearLoginAccount();
        if (openid == null) {
            return;
        }
        // The login call goes through the visitor account's own HTTP manager. The returned data is
        // saved as the logged-in account.
        ILoginService login = accounts.getLoginAccount().getHttpManager().get(ILoginService.class);
        accounts.saveLoginAccount(login.wxLogin(openid).toBlocking().first().getData());
        if (vip) {
            // Asking for the "vip-1m" QR creates an order. Paying backend().lastOrderId() must
            // come right after, so that it pays that order. Logging in again then saves an account
            // that carries the VIP state.
            accounts.getLoginAccount().getHttpManager().get(IVipService.class).getVipWxQrCode("vip-1m").toBlocking().first();
            backend().payOrder(backend().lastOrderId());
            accounts.saveLoginAccount(login.wxLogin(openid).toBlocking().first().getData());
        }
    }

    /** Opens the details of that series and waits for its courses. */
    static DanceSeriesDetailsActivity open(int seriesId) {
        Intent intent = new Intent(VirgoTVApplication.getInstance(), DanceSeriesDetailsActivity.class)
                .putExtra("key_series_id", seriesId);
        final DanceSeriesDetailsActivity activity = Robolectric.buildActivity(DanceSeriesDetailsActivity.class, intent)
                .setup().get();
        // A first child in the recycler view shows that the series reply has arrived and its
        // course cards are drawn.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.tv_recycler_view)).getChildCount() > 0);
        return activity;
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Clicks and runs what the click posted (ButterKnife's debouncing takes clicks again only after that). */
    static void click(View view) {
        view.performClick();
        // Runs whatever the click posted to the main looper, so the views and started intents it
        // causes can be checked right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity (or the action) an intent starts; null for none. */
    static String name(Intent intent) {
        // An explicit intent gives its class name and an implicit one gives its action; for
        // example, a null intent gives null.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /** Clicks the submit (true) or cancel button of the dialog shown last; returns what it started, if anything. */
    static Intent answer(Activity activity, boolean submit) {
        // Assumes the dialog shown last is a CustomDialog; any other dialog type would fail this
        // cast.
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        click(dialog.findViewById(submit ? R.id.submit : R.id.cancel));
        // getNextStartedActivity removes the intent it returns, so every call sees only what was
        // started after the last one.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void lockedPaidSeriesShowsItsDetailAndGoesToPayment() {
        signIn("series-paid", false);
        DanceSeriesDetailsActivity activity = open(6);
        assertEquals("Premium sculpt", text(activity, R.id.tv_name));
        assertTrue(text(activity, R.id.tv_desc).length() > 0);
        assertEquals("Intermediate", text(activity, R.id.tv_base));
        assertEquals("Best score", text(activity, R.id.tv_score));
        assertEquals("0", text(activity, R.id.tv_grades));
        // Checks which resource the VIP badge's background was made from, not only that a
        // background is there.
        assertEquals(R.mipmap.icon_exquisite_sm,
                shadowOf(activity.findViewById(R.id.iv_vip).getBackground()).getCreatedFromResId());
        RecyclerView cards = activity.findViewById(R.id.tv_recycler_view);
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("Sculpt one", text(cards.getChildAt(0), R.id.tv_dumbbell_name));
        assertEquals("7 min · 300 kcal", text(cards.getChildAt(0), R.id.tv_minute));
        assertEquals(View.VISIBLE, cards.getChildAt(0).findViewById(R.id.fly_lock).getVisibility());
        View button = activity.findViewById(R.id.tv_vip);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Buy course", text(activity, R.id.tv_vip));

        click(button);
        // The payment screen is started for a result, which the last test sends back to this
        // activity.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void visitorIsPromptedToLogIn() {
        signIn(null, false);
        DanceSeriesDetailsActivity activity = open(2);
        // A visitor sees "Become VIP". Clicking it opens a dialog whose submit button leads to
        // LoginActivity.
        assertEquals("Become VIP", text(activity, R.id.tv_vip));
        click(activity.findViewById(R.id.tv_vip));
        assertEquals(LoginActivity.class.getName(), name(answer(activity, true)));
    }

    @Test
    public void vipSeriesOpensVipForOthersAndDownloadsForVip() {
        signIn("series-not-vip", false);
        DanceSeriesDetailsActivity activity = open(2);
        click(activity.findViewById(R.id.tv_vip));
        // A signed-in user without VIP is sent straight to OpenVipActivity, with no dialog in
        // between.
        assertEquals(OpenVipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        signIn("series-vip", true);
        activity = open(2);
        // For a VIP the button is GONE. performClick still runs its listener, and that listener is
        // expected to show a dialog whose submit reads "Just watch".
        assertEquals(View.GONE, activity.findViewById(R.id.tv_vip).getVisibility());
        click(activity.findViewById(R.id.tv_vip));
        assertEquals("Just watch", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.submit)).getText());
    }

    @Test
    public void paymentResultReloadsOrOffersToPayAgain() {
        signIn("series-buyer", false);
        DanceSeriesDetailsActivity activity = open(7);
        click(activity.findViewById(R.id.tv_vip));
        Intent payment = shadowOf(activity).getNextStartedActivity();
        // A cancelled payment brings up a dialog, and its cancel button (answer with false) starts
        // PaymentActivity again.
        shadowOf(activity).receiveResult(payment, Activity.RESULT_CANCELED, null);
        assertEquals(PaymentActivity.class.getName(), name(answer(activity, false)));

        // Creates a new payment order for series 7 and pays it, so that the reload after RESULT_OK
        // finds the series bought and hides the button.
        AccountManager.getInstance().getLoginAccount().getHttpManager().get(IDumbbellService.class)
                .getExquisitePaymentData(7).toBlocking().first();
        backend().payOrder(backend().lastOrderId());
        shadowOf(activity).receiveResult(payment, Activity.RESULT_OK, null);
        waitFor(() -> activity.findViewById(R.id.tv_vip).getVisibility() == View.GONE);
    }

    @Test
    public void seriesWithoutCourseListShowsLocked() throws Exception {
        signIn(null, false);
        DanceSeriesDetailsActivity activity = open(1);
        DumbbellCourseSeriesModel series = new DumbbellCourseSeriesModel();
        series.setSeriseType(2);
        series.setName("No courses yet");
        DumbbellDetailModel detail = new DumbbellDetailModel();
        detail.setDumbbellCourseSeries(series);
        // A reply without a course list, handed to the screen as its listener does.
        Method bindDetail = DanceSeriesDetailsActivity.class.getDeclaredMethod("bindDetail", DumbbellDetailModel.class);
        bindDetail.setAccessible(true);
        bindDetail.invoke(activity, detail);
        assertEquals("No courses yet", text(activity, R.id.tv_name));
        assertEquals("Become VIP", text(activity, R.id.tv_vip));
        click(activity.findViewById(R.id.tv_vip));
        assertEquals(LoginActivity.class.getName(), name(answer(activity, true)));
    }

    @Test
    public void comingSoonSeriesShowsOnlyTheWaitNotice() {
        signIn("series-waiting", false);
        DanceSeriesDetailsActivity activity = open(3);
        // Series 3 shows only the wait notice: the info block and the preview button are hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_expect).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ly_1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_preview).getVisibility());
        // Even a card of a series that is not out yet responds to a click, and the response is a
        // "Coming soon" dialog.
        click(((RecyclerView) activity.findViewById(R.id.tv_recycler_view)).getChildAt(0));
        assertEquals("Coming soon", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText());
    }

    /** Cards redrawn for another series keep neither the coming-soon badge nor the lock of the one before. */
    @Test
    public void cardsRedrawnForAnotherSeriesShowOnlyItsBadgeOrLock() {
        signIn("series-paid", false);
        DanceSeriesDetailsActivity activity = open(6);
        RecyclerView cards = activity.findViewById(R.id.tv_recycler_view);
        DumbbellCourseAdapter adapter = (DumbbellCourseAdapter) cards.getAdapter();
        IDumbbellService service = AccountManager.getInstance().getLoginAccount().getHttpManager().get(IDumbbellService.class);
        DumbbellCourseSeriesModel comingSoon = service.getLoginSeriesDetail(3).toBlocking().first().getData().getDumbbellCourseSeries();
        DumbbellCourseSeriesModel paid = service.getLoginSeriesDetail(6).toBlocking().first().getData().getDumbbellCourseSeries();

        // Each setData is followed by an idle so that the rebinding runs. Both views are checked
        // each way, so any state left over from the previous binding would show.
        adapter.setData(comingSoon.getDumbbellCourses(), comingSoon);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, cards.getChildAt(0).findViewById(R.id.iv_unlock).getVisibility());
        assertEquals(View.GONE, cards.getChildAt(0).findViewById(R.id.fly_lock).getVisibility());
        adapter.setData(paid.getDumbbellCourses(), paid);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, cards.getChildAt(0).findViewById(R.id.iv_unlock).getVisibility());
        assertEquals(View.VISIBLE, cards.getChildAt(0).findViewById(R.id.fly_lock).getVisibility());
    }

    /** Where the preview of that series is cached. */
    static File cached(Activity activity, int seriesId) {
        // The cache path is keyed by the preview's URL under the backend root; for example, series
        // 1 maps to url() + "files/preview_1.mp4".
        return new File(DiskCacheUtils.getUrlCachePath(activity, backend().url() + "files/preview_" + seriesId + ".mp4"));
    }

    /**
     * Opens the preview and gives it a surface; player[0] is the media player made last. The cache file is the only
     * source that player knows, so playing anything else fails.
     */
    static Dialog preview(Activity activity, File cached, ShadowMediaPlayer[] player) {
        // MediaInfo(100, 0) describes a 100 ms clip that prepares with no delay. Only the cache
        // file's URI is registered, so the shadow player fails on any other source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.fromFile(cached)), new ShadowMediaPlayer.MediaInfo(100, 0));
        // Each new player replaces player[0], which lets a replay be told apart from the first
        // play.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        click(activity.findViewById(R.id.tv_preview));
        // The dialog's texture view gets a 960×540 surface by calling its listener directly; the
        // video view uses that surface for playback.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextureView) dialog.findViewById(R.id.video)).getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 960, 540);
        return dialog;
    }

    @Test
    public void previewDownloadsShowingPercentThenPlaysFromTheCache() {
        signIn(null, false);
        DanceSeriesDetailsActivity activity = open(1);
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        File cached = cached(activity, 1);
        Dialog dialog = preview(activity, cached, player);
        // Once the progress view is gone, the download must have reached 100%, left a file in the
        // cache, and started playing from that file rather than from the URL.
        waitFor(() -> dialog.findViewById(R.id.progress_view).getVisibility() == View.GONE);
        assertEquals("100%", text(dialog.getWindow().getDecorView(), R.id.progress_txt));
        assertTrue(cached.isFile());
        assertEquals(DataSource.toDataSource(activity, Uri.fromFile(cached)), player[0].getDataSource());
    }

    /** A preview the server does not have: the percent goes away and the failure is shown. */
    @Test
    public void previewMissingOnTheServerShowsTheFailure() {
        signIn(null, false);
        DanceSeriesDetailsActivity activity = open(1);
        // The video view is built on its own, outside any dialog, and pointed at preview_0, a file
        // the server does not have.
        TextureStreamVideoView video = new TextureStreamVideoView(activity);
        video.setVideoPath(backend().url() + "files/preview_0.mp4");
        // Waits for the exact toast text the video view shows when loading fails.
        waitFor(() -> "网络出了问题，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, video.findViewById(R.id.progress_view).getVisibility());
    }

    @Test
    public void cachedPreviewPlaysAtOnceAndItsPlayButtonReplays() throws Exception {
        signIn(null, false);
        DanceSeriesDetailsActivity activity = open(6);
        File cached = cached(activity, 6);
        // Writes a one-byte file where the cache path points, so the preview counts as downloaded
        // and shows 100% at once.
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[] {0});
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        Dialog dialog = preview(activity, cached, player);
        assertEquals("100%", text(dialog.getWindow().getDecorView(), R.id.progress_txt));
        ShadowMediaPlayer first = player[0];
        // Firing completion by hand brings back the play button. Clicking it hides the button
        // again and makes a new player on the same cached source.
        first.invokeCompletionListener();
        View play = dialog.findViewById(R.id.play_btn);
        assertEquals(View.VISIBLE, play.getVisibility());
        click(play);
        assertEquals(View.GONE, play.getVisibility());
        assertTrue(player[0] != first);
        assertEquals(first.getDataSource(), player[0].getDataSource());
    }
}
