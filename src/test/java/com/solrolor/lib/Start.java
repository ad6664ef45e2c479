package com.solrolor.lib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.com.wechat.special.lib.VipManager;
import com.example.backend.BackendServer;
import com.hello.wxspmy.R;
import com.solrolor.lib.bean.OrderInfoResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import unnamed.ApiConfig;

/**
 * The program's start (README: mvn -q test-compile exec:exec@start): the backend stand-in runs before the app
 * starts, the app fetches its order, the launcher opens under Robolectric with the real manifest and resources, and
 * the order it used and what its screen shows are printed. The device has already granted the overlay permission.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        BackendServer.awaitOrderFetches();
        ShadowSettings.setCanDrawOverlays(true);
        DoubleOpenActivity activity = Robolectric.buildActivity(DoubleOpenActivity.class).setup().get();
        settle(activity);
        OrderInfoResponse order = BeautyDataCache.getOrderInfo(activity);
        System.out.println("order: " + (order == null ? "none" : "pricetype " + order.getPricetype()) + ", VIP state "
                + new VipManager(activity).getVipState() + ", armType " + ApiConfig.armType + ", download dialog "
                + ApiConfig.useDownloadDialog);
        System.out.println("DoubleOpenActivity" + (activity.isFinishing() ? " (finished)" : ""));
        for (int id : new int[] {R.id.txtBiantai, R.id.txtKefu, R.id.txtMain}) {
            TextView view = activity.findViewById(id);
            System.out.println("  " + activity.getResources().getResourceEntryName(id) + ": "
                    + (view.getVisibility() == View.VISIBLE ? "shown" : "hidden") + " \"" + view.getText() + "\"");
        }
    }

    /** Runs the main looper until the launcher's worker threads have posted their result. */
    public static void settle(DoubleOpenActivity activity) throws InterruptedException {
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.findViewById(R.id.txtKefu).getVisibility() == View.VISIBLE
                    && activity.findViewById(R.id.txtMain).getVisibility() == View.VISIBLE) {
                return;
            }
            Thread.sleep(50);
        }
    }
}
