/*
 * Checks that the order cached by BeautyDataCache follows the backend. A start fetches the
 * device's order, and a launcher built afterwards copies the backend's order config into
 * ApiConfig. A start with the backend down keeps the old cache, while a verified payment or an
 * accepted login replaces it. The static BackendServer runs for the whole class, and each test
 * first waits in awaitOrderFetches for the fetch the app's start began.
 */
package com.solrolor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.com.wechat.special.lib.VipManager;
import com.example.backend.BackendServer;
import com.hello.wxspmy.wxapi.WXPayEntryActivity;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.pay.PayActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import unnamed.ApiConfig;
import unnamed.PayCallback;
import unnamed.SessionManager;

/** The order the app fetches from the backend: at its start, after a login and after a verified payment. */
@RunWith(RobolectricTestRunner.class)
public class OrderInfoThreadTest {
    private static final String NAME = "13900000000";
    /**
     * Order length passed to BackendServer.newOrder together with the price type.
     */
    private static final long TWO_HOURS = 7200;

    private static BackendServer backend;
    private final BeautyApplication app = (BeautyApplication) RuntimeEnvironment.getApplication();

    /** The backend is up before each test's app starts. */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void restoreLauncherConfig() {
        // These ApiConfig fields are static and the launcher writes them, so resetting them clears
        // what one test applied before the next test runs.
        ApiConfig.armType = 1;
        ApiConfig.useDownloadDialog = true;
        ApiConfig.skipOat = false;
    }

    @Test(timeout = 30000)
    public void aStartCachesTheDevicesOrderAndTheLauncherAppliesIt() throws Exception {
        BackendServer.awaitOrderFetches();
        assertNotNull(BeautyDataCache.getOrderInfo(app));

        Map<String, Integer> config = new HashMap<>();
        config.put("armtype", 2);
        config.put("ishh", 1);
        // Config the backend attaches to the order; armtype 2 here is the value later expected in
        // ApiConfig.armType.
        backend.setOrderConfig(config);
        backend.markPaid(backend.newOrder(DeviceInfo.uuid, VipManager.TYPE_TIMED_SHORT, TWO_HOURS));
        // Running onCreate again repeats the start's fetch, which now returns the paid timed order
        // that VipManager reports as state 3 with access.
        app.onCreate();
        BackendServer.awaitOrderFetches();
        VipManager vip = new VipManager(app);
        assertEquals(3, vip.getVipState());
        assertTrue(vip.hasAccess());

        ShadowSettings.setCanDrawOverlays(true);
        // settle idles the main looper until txtKefu and txtMain are both visible or the activity
        // finishes, so the launcher has applied the config before the asserts.
        Start.settle(Robolectric.buildActivity(DoubleOpenActivity.class).setup().get());
        assertEquals(2, ApiConfig.armType);
        assertFalse(ApiConfig.useDownloadDialog);

        // with the backend down a start leaves the cache as it was
        backend.stop();
        app.onCreate();
        BackendServer.awaitOrderFetches();
        assertEquals(VipManager.TYPE_TIMED_SHORT, new VipManager(app).getPriceType());
        // Reassigns the static field so stopBackend in @AfterClass stops a running server.
        backend = BackendServer.start();
    }

    @Test(timeout = 30000)
    public void aLoginAndAVerifiedPaymentRefreshTheCachedOrder() throws Exception {
        BackendServer.awaitOrderFetches();
        Handler handler = new Handler(Looper.getMainLooper());

        // a verified WeChat payment of the device: the pay screen ends with the paid order
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent(app, PayActivity.class)
                .putExtra("", 0)).setup().get();
        String prepayId = backend.newOrder(DeviceInfo.uuid, VipManager.TYPE_TIMED_SHORT, TWO_HOURS);
        backend.markPaid(prepayId);
        // the session PayHelper opens for the pay screen once its order request is answered
        Method requestPayment = PayActivity.class.getDeclaredMethod("requestPayment", String.class);
        requestPayment.setAccessible(true);
        SessionManager.getInstance().setName(prepayId).setHandler(new PayCallback() {
            @Override
            public void onSuccess(String payParam) {
                try {
                    requestPayment.invoke(pay, payParam);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onFailure() {
            }
        });
        // Error code 0 sends success to the session's handler, which makes the pay screen check
        // the paid order and finish.
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0))
                .setup();
        LoginTest.idleUntil(pay::isFinishing);
        assertEquals(3, new VipManager(app).getVipState());

        // a login caches the user's own order, a refused one caches nothing
        SaveErrorClient.getVerificationCode(NAME);
        new VerifyCodeTask(app, handler, false, NAME, backend.codeSentTo(NAME)).run();
        LoginResponse account = BeautyDataCache.getAccount(app);
        // The cached order is now the account's own, which has nothing paid, so the state falls
        // from 3 to 2.
        assertEquals(2, new VipManager(app).getVipState());

        backend.markPaid(backend.newOrder(account.getUid(), VipManager.TYPE_LIFETIME, 0));
        new VerifyCodeTask(app, handler, false, NAME, "").run();
        // A lifetime order now exists for the account, yet the state stays 2, so the refused login
        // left the cached order as it was.
        assertEquals(2, new VipManager(app).getVipState());

        SaveErrorClient.getVerificationCode(NAME);
        new VerifyCodeTask(app, handler, false, NAME, backend.codeSentTo(NAME)).run();
        assertTrue(new VipManager(app).isLifetime());
    }
}
