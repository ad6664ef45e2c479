/*
 * Checks how DoubleOpenActivity starts the app chosen in CurrentAppStore inside the container. A
 * host-installed app is installed into AppManager and launched, and an app already in the
 * container is launched during setup. With no installable app, the activity stays open on its
 * error text with the customer-service link. Each test starts with overlay permission granted and
 * a new container client. Launches are read through launchedInContainer, which expects a
 * StubActivity carrying the app's intent under RedirectIntent.EXTRA_INTENT.
 */
package com.solrolor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.example.backend.BackendServer;
import com.google.gson.Gson;
import com.hello.wxspmy.R;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.selectapp.CurrentAppStore;
import com.welnovia.lib.component.stub.StubActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.file.Files;

import unnamed.ArchUtils;
import unnamed.PackageEntry;
import unnamed.RedirectIntent;
import unnamed.AppManager;

@RunWith(RobolectricTestRunner.class)
public class DoubleOpenActivityTest {
    static final String GUEST = "com.example.guest";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void overlayGrantedAndANewContainer() {
        ShadowSettings.setCanDrawOverlays(true);
        GuestApk.newContainerClient();
    }

    /** The app component that the container's activity, the last one started, carries. */
    static ComponentName launchedInContainer() {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call reads
        // the next launch.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StubActivity.class.getName(), started.getComponent().getClassName());
        return ((Intent) started.getParcelableExtra(RedirectIntent.EXTRA_INTENT)).getComponent();
    }

    @Test
    public void launcherInstallsTheChosenAppIntoTheContainerAndLaunchesIt() throws Exception {
        File apk = GuestApk.installOnHost(GUEST, "Guest");
        CurrentAppStore.setCurrentApp(app, GUEST);

        DoubleOpenActivity activity = Robolectric.buildActivity(DoubleOpenActivity.class).setup().get();
        Start.settle(activity);

        assertTrue(activity.isFinishing());
        PackageEntry entry = AppManager.getInstance().getInstalledApp(GUEST);
        assertEquals(GUEST, entry.packageName);
        // The entry's apk path is the host's source dir for the app, the file GuestApk made, and
        // its latest version is GuestApk.VERSION.
        assertEquals(apk.getPath(), entry.apkPath);
        assertEquals(GuestApk.VERSION, entry.latestVersion);
        assertEquals(new ComponentName(GUEST, GUEST + ".Main"), launchedInContainer());
    }

    @Test
    public void launcherLaunchesAnAppInstalledInTheContainerAtOnce() throws Exception {
        File apk = GuestApk.installOnHost(GUEST, "Guest");
        // Installed into the container before the activity is built; the test expects 0 from
        // installPackage.
        assertEquals(0, AppManager.getInstance().installPackage(apk.getPath(), 2));
        CurrentAppStore.setCurrentApp(app, GUEST);

        DoubleOpenActivity activity = Robolectric.buildActivity(DoubleOpenActivity.class).setup().get();

        // Checked before settle, so the launch happens during setup; finishing is checked only
        // after settling.
        assertEquals(new ComponentName(GUEST, GUEST + ".Main"), launchedInContainer());
        Start.settle(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launcherEndsOnItsErrorTextWithTheCustomerServiceLinkWhenTheAppCannotBeInstalled() throws Exception {
        // No app is chosen or installed on the host in this test, so there is nothing to install.
        DoubleOpenActivity activity = Robolectric.buildActivity(DoubleOpenActivity.class).setup().get();
        Start.settle(activity);

        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.txtBiantai).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtMain).getVisibility());
        View kefu = activity.findViewById(R.id.txtKefu);
        assertEquals(View.VISIBLE, kefu.getVisibility());

        kefu.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomerServiceActivity.class.getName(), started.getComponent().getClassName());
    }

    // The chosen app is the launcher's own default (selfPackage) and its version is out of the order's range: the
    // launcher fetches the other-architecture package through ApkDownloader and shows the handler's result.
    @Test
    public void launcherFetchesTheOtherArchitecturePackageAndShowsTheResult() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            byte[] data = Files.readAllBytes(GuestApk.make(GUEST, "Guest").toPath());
            // The file type follows the host's architecture: 1 on a 64-bit host and 2 otherwise.
            // The cached order carries minver 5 and ishh 1.
            backend.serveFile(true, ArchUtils.hostIs64Bit() ? 1 : 2, data);
            BeautyDataCache.saveOrderInfo(app, new Gson().fromJson("{\"minver\":5,\"ishh\":1}", OrderInfoResponse.class));

            DoubleOpenActivity activity = Robolectric.buildActivity(DoubleOpenActivity.class).setup().get();
            Start.settle(activity);

            // Exactly one package request reaches the server, and the activity stays open with the
            // customer-service link shown.
            assertEquals(1, backend.requests("GetWxOtherfile").size());
            assertFalse(activity.isFinishing());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.txtKefu).getVisibility());
        } finally {
            backend.stop();
        }
    }
}
