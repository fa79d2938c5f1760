package com.obmevia.virgotv.features.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevia.controller.account.AccountManager;
import com.obmevia.controller.http.api.login.ILoginService;
import com.obmevia.controller.http.manager.RetrofitManager;
import com.obmevia.virgotv.AppHarness;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.features.user.activity.OpenVipActivity;
import com.obmevia.virgotv.features.user.activity.OpenVipSuccessActivity;
import com.obmevia.virgotv.features.user.activity.VipProtocolActivity;

import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J12 buying VIP on OpenVipActivity, J13 the VIP agreement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class VipTest extends AppHarness {

    /** Signs a fresh user in as the app's login does: loginByWx with the sign-in stand-in's code, then saveLoginAccount. */
    static String signIn() {
        String openid = "wx-stand-in-user-" + UUID.randomUUID();
        backend();
        AccountManager.getInstance().saveLoginAccount(RetrofitManager.getInstance().get(ILoginService.class)
                .wxLogin(openid + ":" + UUID.randomUUID()).toBlocking().first().getData());
        return openid;
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Opens OpenVipActivity, waits for the products and focuses the one at position; returns the activity once its QR shows. */
    static Activity focusProduct(final int position) {
        final Activity activity = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > position;
            }
        });
        list.getChildAt(position).requestFocus();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) activity.findViewById(R.id.iv_qr_code)).getDrawable() instanceof BitmapDrawable;
            }
        });
        return activity;
    }

    @Test
    public void buyVip() {
        String openid = signIn();
        final Activity activity = focusProduct(1);
        assertEquals("49.90", ((TextView) activity.findViewById(R.id.tv_pay_amount)).getText().toString());
        assertTrue(!shown(activity, R.id.expire_time));
        String orderId = backend().lastOrderId();
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());

        backend().payOrder(orderId);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenVipSuccessActivity.class.getName(), next.getComponent().getClassName());
        Activity success = Robolectric.buildActivity(OpenVipSuccessActivity.class, next).setup().get();
        success.findViewById(R.id.tv_confirm).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(activity, R.id.expire_time);
            }
        });
        assertTrue(AccountManager.getInstance().getLoginAccount().getUserModel().isVip());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(backend().userInfo(openid).contains("\"vipLevel\":3"));
    }

    @Test
    public void vipAgreement() {
        signIn();
        Activity openVip = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        openVip.findViewById(R.id.vip_protocol).performClick();
        Intent next = shadowOf(openVip).getNextStartedActivity();
        Activity agreement = Robolectric.buildActivity(VipProtocolActivity.class, next).setup().get();
        assertTrue(((TextView) agreement.findViewById(R.id.tv_protocol)).getText().toString().contains("2 服务说明"));
    }
}
