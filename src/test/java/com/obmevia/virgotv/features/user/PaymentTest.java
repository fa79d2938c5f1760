/*
 * Drives buying a paid series end to end against the test backend. The detail screen's buy button
 * opens PaymentActivity, which shows a QR for a new order and keeps polling it, and opens
 * PaySuccessActivity once the backend marks the order paid. Robolectric does not link activities,
 * so each started intent is built into an activity by hand. Each result is handed back with
 * receiveResult, from child to parent.
 */
package com.obmevia.virgotv.features.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obmevia.virgotv.AppHarness;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.features.dumbbell.activity.DanceSeriesDetailsActivity;
import com.obmevia.virgotv.features.user.activity.PaySuccessActivity;
import com.obmevia.virgotv.features.user.activity.PaymentActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J15 buying a paid series on PaymentActivity, opened from the series detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class PaymentTest extends AppHarness {

    @Test
    public void buySeries() throws InterruptedException {
        VipTest.signIn();
        Activity detail = Robolectric.buildActivity(DanceSeriesDetailsActivity.class,
                new Intent().putExtra("key_series_id", 6)).setup().get();
        View buy = detail.findViewById(R.id.tv_vip);
        // Waits until the button shows, since it may still be hidden while the detail screen
        // loads.
        waitFor(() -> buy.getVisibility() == View.VISIBLE);
        buy.performClick();
        Intent toPay = VipTest.started(detail, PaymentActivity.class);
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, toPay).setup().get();
        String orderId = VipTest.waitForOrderQr(payment, "4900");
        // The QR carries the amount as 4900, while the screen shows it as 49.00.
        assertEquals("49.00", ((TextView) payment.findViewById(R.id.tv_pay_amount)).getText().toString());
        VipTest.staysUnpaid(payment);

        backend().payOrder(orderId);
        Intent toSuccess = VipTest.started(payment, PaySuccessActivity.class);
        Activity success = Robolectric.buildActivity(PaySuccessActivity.class, toSuccess).setup().get();
        success.findViewById(R.id.btn_accept).performClick();
        assertTrue(success.isFinishing());
        // Results are relayed by hand, from success to payment and then from payment to detail.
        // The buy button is expected to go away only after the detail screen gets the payment
        // screen's result.
        shadowOf(payment).receiveResult(toSuccess, shadowOf(success).getResultCode(), null);
        assertTrue(payment.isFinishing());
        shadowOf(detail).receiveResult(toPay, shadowOf(payment).getResultCode(), null);
        waitFor(() -> buy.getVisibility() == View.GONE);
    }
}
