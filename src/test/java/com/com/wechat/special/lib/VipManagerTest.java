/*
 * Checks how VipManager turns the cached order and a local pay record into a state, access and
 * level. Each step fetches the order from a BackendServer through SaveErrorClient, caches it with
 * BeautyDataCache and builds a new VipManager. Every check therefore sees only what was saved
 * before that manager was made.
 */
package com.com.wechat.special.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.backend.BackendServer;
import com.solrolor.lib.BeautyDataCache;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.PayStateManager;
import com.solrolor.lib.SaveErrorClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FileIo;

/** VipManager's states from the order the backend stand-in answered, and the local pay record. */
@RunWith(RobolectricTestRunner.class)
public class VipManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private VipManager fetchOrder() {
        BeautyDataCache.saveOrderInfo(context, SaveErrorClient.getOrderInfo());
        return new VipManager(context);
    }

    @Test(timeout = 30000)
    public void eachVipStateComesFromTheServersOrder() throws Exception {
        // Nothing is cached and the backend is not yet running, so this is the empty case.
        VipManager none = new VipManager(context);
        assertEquals(0, none.getVipState());
        assertFalse(none.hasAccess());
        assertEquals(-1, none.getVipLevel());

        BackendServer backend = BackendServer.start();
        try {
            VipManager expired = fetchOrder();
            assertEquals(2, expired.getVipState());
            assertFalse(expired.hasAccess());
            assertTrue(expired.needsPayment());

            // a local pay record that runs longer counts only when the pay check is asked for
            long later = System.currentTimeMillis() + 10 * 86400000L;
            // 10 * 86400000 ms is ten days, so payTime lies ten days ahead. The default
            // constructor takes this record into account and lifts the state to 3; the false flag
            // ignores it and keeps 2.
            FileIo.writeText("{\"priceType\":2,\"payTime\":" + later + "}", PayStateManager.payFileName);
            assertEquals(3, new VipManager(context).getVipState());
            assertEquals(2, new VipManager(context, false).getVipState());
            // Deleted, and asserted to have existed, so the record cannot lift the states checked
            // below.
            assertTrue(FileIo.getFile(PayStateManager.payFileName).delete());

            // The last argument is the seconds left. 1800 is half an hour, which the test expects
            // as state 1 with access, while one day below gives state 3.
            backend.markPaid(backend.newOrder(DeviceInfo.uuid, VipManager.TYPE_TIMED_SHORT, 1800));
            VipManager nearEnd = fetchOrder();
            assertEquals(1, nearEnd.getVipState());
            assertTrue(nearEnd.hasAccess());

            backend.markPaid(backend.newOrder(DeviceInfo.uuid, VipManager.TYPE_TIMED_SHORT, 86400));
            VipManager active = fetchOrder();
            assertEquals(3, active.getVipState());
            assertTrue(active.needsPayment());
            assertFalse(active.isLifetime());

            backend.markPaid(backend.newOrder(DeviceInfo.uuid, VipManager.TYPE_LIFETIME, 0));
            VipManager lifetime = fetchOrder();
            assertEquals(3, lifetime.getVipState());
            assertTrue(lifetime.isLifetime());
            assertFalse(lifetime.needsPayment());
            assertEquals(3, lifetime.getVipLevel());
        } finally {
            backend.stop();
        }
    }
}
