/*
 * Covers the payment flow in three pieces. The first is the pay button's request path when it ends
 * in failure. The second is the WeChat Pay entry activity handing the SDK's error code to the
 * callback held by SessionManager. The third is PaymentVerifier asking the backend whether a
 * prepay id was paid. Only the last test starts a BackendServer, and it stops it in finally.
 */
package com.solrolor.lib.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;

import com.example.backend.BackendServer;
import com.hello.wxspmy.R;
import com.hello.wxspmy.wxapi.WXPayEntryActivity;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.LoginTest;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PayCallback;
import unnamed.PaymentVerifier;
import unnamed.SessionManager;

/** The pay screen, the WeChat Pay callback and the payment check. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Test(timeout = 30000)
    public void payButtonShowsTheFailureWhenNoOrderIsHad() throws Exception {
        // an installed app is signed (PayHelper sends its signature's digest)
        Application app = RuntimeEnvironment.getApplication();
        // Sets a signature on the app's own package info before the pay screen is built, so
        // PayHelper has one to digest.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0102")};
        // the order's extras go under hidden keys, which are one key here
        Intent order = new Intent(app, PayActivity.class).putExtra("", 0);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, order).setup().get();
        activity.findViewById(R.id.btnPay).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // No BackendServer is started in this test, so the request ends in failure: the dialog
        // closes, a toast is shown and the pay screen stays open.
        LoginTest.idleUntil(() -> !progress.isShowing());
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test(timeout = 30000)
    public void weChatsAnswerEndsThePaySessionThroughItsCallback() {
        List<String> results = new ArrayList<>();
        SessionManager.getInstance().setName("wx1").setHandler(new PayCallback() {
            @Override
            public void onSuccess(String payParam) {
                results.add("paid " + payParam);
            }

            @Override
            public void onFailure() {
                results.add("failed");
            }
        });
        Activity paid = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent().putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0)).setup().get();
        // Error code 0 calls onSuccess with the session's name, giving "paid wx1", and the entry
        // activity closes itself.
        assertTrue(paid.isFinishing());
        // Error code -2 reaches onFailure instead, landing in the same list after the success.
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtra(WXAPIFactory.EXTRA_ERR_CODE, -2))
                .setup();
        assertEquals(Arrays.asList("paid wx1", "failed"), results);
    }

    @Test(timeout = 30000)
    public void paymentVerifierAnswersPaidOnlyForAnOrderMarkedPaid() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            String prepayId = backend.newOrder(DeviceInfo.uuid, 2, 3600);
            // Before markPaid the backend reports the new order unpaid, so the verifier answers
            // with onFailure.
            assertEquals("failed", verify(activity, prepayId));
            backend.markPaid(prepayId);
            assertEquals("paid", verify(activity, prepayId));
        } finally {
            backend.stop();
        }
    }

    /**
     * Starts a verifier for the prepay id and waits in LoginTest.idleUntil until a callback has
     * stored paid or failed; the one-slot array lets the anonymous callback write a value this
     * method reads.
     */
    private static String verify(Activity activity, String prepayId) throws InterruptedException {
        String[] result = new String[1];
        PaymentVerifier.create(activity, "", "", prepayId, new PaymentVerifier.Callback() {
            @Override
            public void onSuccess() {
                result[0] = "paid";
            }

            @Override
            public void onFailure() {
                result[0] = "failed";
            }
        }).start();
        LoginTest.idleUntil(() -> result[0] != null);
        return result[0];
    }
}
