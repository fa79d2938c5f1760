package com.obmevia.virgotv.features.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obmevia.virgotv.AppHarness;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.features.dumbbell.activity.DanceSeriesDetailsActivity;
import com.obmevia.virgotv.features.user.activity.PaySuccessActivity;
import com.obmevia.virgotv.features.user.activity.PaymentActivity;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** J15 buying a paid series on PaymentActivity, opened from the series detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class PaymentTest extends AppHarness {

    @Test
    public void buySeries() {
        VipTest.signIn();
        final Activity detail = Robolectric.buildActivity(DanceSeriesDetailsActivity.class,
                new Intent().putExtra("key_series_id", 6)).setup().get();
        final View buy = detail.findViewById(R.id.tv_vip);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return buy.getVisibility() == View.VISIBLE;
            }
        });
        buy.performClick();
        ShadowActivity.IntentForResult toPay = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), toPay.intent.getComponent().getClassName());
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, toPay.intent).setup().get();
        String orderId = VipTest.waitForOrderQr(payment);
        assertTrue(VipTest.qrText(payment).endsWith("amount=4900"));
        assertEquals("49.00", ((TextView) payment.findViewById(R.id.tv_pay_amount)).getText().toString());
        // Unpaid: the polls go on and no success shows.
        shadowOf(Looper.getMainLooper()).idleFor(11, TimeUnit.SECONDS);
        assertNull(shadowOf(payment).getNextStartedActivity());

        backend().payOrder(orderId);
        Intent toSuccess = VipTest.started(payment, PaySuccessActivity.class);
        Activity success = Robolectric.buildActivity(PaySuccessActivity.class, toSuccess).setup().get();
        success.findViewById(R.id.btn_accept).performClick();
        assertTrue(success.isFinishing());
        shadowOf(payment).receiveResult(toSuccess, shadowOf(success).getResultCode(), null);
        assertTrue(payment.isFinishing());
        shadowOf(detail).receiveResult(toPay.intent, shadowOf(payment).getResultCode(), null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return buy.getVisibility() == View.GONE;
            }
        });
    }
}
