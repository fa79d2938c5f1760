package com.obmevia.virgotv.features.dumbbell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.api.dumbbell.IDumbbellService;
import com.obmevia.controller.http.api.login.ILoginService;
import com.obmevia.controller.http.api.vip.IVipService;
import com.obmevia.virgotv.AppHarness;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.VirgoTVApplication;
import com.obmevia.virgotv.common.customview.CustomDialog;
import com.obmevia.virgotv.features.dumbbell.activity.DanceSeriesDetailsActivity;
import com.obmevia.virgotv.features.login.LoginActivity;
import com.obmevia.virgotv.features.user.activity.OpenVipActivity;
import com.obmevia.virgotv.features.user.activity.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J16: the series details screen and the routes of its main button. */
@RunWith(RobolectricTestRunner.class)
public class SeriesDetailsTest extends AppHarness {

    /** Signs in as that openid through the app's own login service (null: a visitor); true makes him VIP first. */
    static void signIn(String openid, boolean vip) {
        backend();
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        AccountManager accounts = AccountManager.getInstance();
        accounts.clearLoginAccount();
        if (openid == null) {
            return;
        }
        ILoginService login = accounts.getLoginAccount().getHttpManager().get(ILoginService.class);
        accounts.saveLoginAccount(login.wxLogin(openid).toBlocking().first().getData());
        if (vip) {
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
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.tv_recycler_view)).getChildCount() > 0);
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks and runs what the click posted (ButterKnife's debouncing takes clicks again only after that). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the submit (true) or cancel button of the dialog shown last and returns the activity it started, if any. */
    static String answer(Activity activity, boolean submit) {
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        click(dialog.findViewById(submit ? R.id.submit : R.id.cancel));
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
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
        assertEquals(R.mipmap.icon_exquisite_sm,
                shadowOf(activity.findViewById(R.id.iv_vip).getBackground()).getCreatedFromResId());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.tv_recycler_view)).getAdapter().getItemCount());
        View button = activity.findViewById(R.id.tv_vip);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Buy course", text(activity, R.id.tv_vip));

        click(button);
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void visitorIsPromptedToLogIn() {
        signIn(null, false);
        DanceSeriesDetailsActivity activity = open(2);
        assertEquals("Become VIP", text(activity, R.id.tv_vip));
        click(activity.findViewById(R.id.tv_vip));
        assertEquals(LoginActivity.class.getName(), answer(activity, true));
    }

    @Test
    public void vipSeriesOpensVipForOthersAndDownloadsForVip() {
        signIn("series-not-vip", false);
        DanceSeriesDetailsActivity activity = open(2);
        click(activity.findViewById(R.id.tv_vip));
        assertEquals(OpenVipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        signIn("series-vip", true);
        activity = open(2);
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
        shadowOf(activity).receiveResult(payment, Activity.RESULT_CANCELED, null);
        assertEquals(PaymentActivity.class.getName(), answer(activity, false));

        AccountManager.getInstance().getLoginAccount().getHttpManager().get(IDumbbellService.class)
                .getExquisitePaymentData(7).toBlocking().first();
        backend().payOrder(backend().lastOrderId());
        shadowOf(activity).receiveResult(payment, Activity.RESULT_OK, null);
        waitFor(() -> activity.findViewById(R.id.tv_vip).getVisibility() == View.GONE);
    }

    @Test
    public void comingSoonSeriesShowsOnlyTheWaitNotice() {
        signIn("series-waiting", false);
        DanceSeriesDetailsActivity activity = open(3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_expect).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ly_1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_preview).getVisibility());
        click(((RecyclerView) activity.findViewById(R.id.tv_recycler_view)).getChildAt(0));
        assertEquals("Coming soon", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText());
    }
}
