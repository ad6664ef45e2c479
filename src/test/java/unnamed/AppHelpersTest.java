/*
 * Covers several app helpers: AdDisplayLimiter's answers for splash ad caps parsed from a
 * GetSplashADResponse, the device record and the OAID callback, FileHelper's cleanup after a
 * failed copy, and AppUpdater's version check, dialog, download and MD5 check against a
 * BackendServer. The update test fetches the release through SaveErrorClient and caches it with
 * BeautyDataCache after every change it makes on the backend.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.example.backend.BackendServer;
import com.google.gson.Gson;
import com.solrolor.lib.BeautyDataCache;
import com.solrolor.lib.LoginTest;
import com.solrolor.lib.SaveErrorClient;
import com.solrolor.lib.bean.GetSplashADResponse;
import com.solrolor.lib.bean.UpgradeResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {
    @Test
    public void splashAdCapGivesItsFourAnswersAndCountsEachShow() {
        Context context = RuntimeEnvironment.getApplication();
        // Four caps: proportion 0, frequency 0, proportion 1, and proportion 5 with an interval of
        // 60.
        List<GetSplashADResponse.ProportionsBean> caps = new Gson().fromJson("{\"isad\":1,\"proportions\":["
                + "{\"adtype\":1,\"proportion\":0,\"intervaltime\":0,\"frequency\":5},"
                + "{\"adtype\":1,\"proportion\":5,\"intervaltime\":0,\"frequency\":0},"
                + "{\"adtype\":1,\"proportion\":1,\"intervaltime\":0,\"frequency\":5},"
                + "{\"adtype\":1,\"proportion\":5,\"intervaltime\":60,\"frequency\":5}]}",
                GetSplashADResponse.class).getProportions();
        // Proportion 0 refuses at once although the frequency allows 5.
        assertEquals(AdDisplayLimiter.PROPORTION_LIMITED, new AdDisplayLimiter(context, caps.get(0), 0).checkAdAllowance());
        // With proportion 5 but frequency 0, the refusal comes from the frequency.
        assertEquals(AdDisplayLimiter.FREQUENCY_LIMITED, new AdDisplayLimiter(context, caps.get(1), 1).checkAdAllowance());
        assertEquals(AdDisplayLimiter.ALLOWED, new AdDisplayLimiter(context, caps.get(2), 2).checkAdAllowance());
        // Same cap and same third argument again: the first check's show was counted, so a
        // proportion of 1 is used up.
        assertEquals(AdDisplayLimiter.PROPORTION_LIMITED, new AdDisplayLimiter(context, caps.get(2), 2).checkAdAllowance());
        assertEquals(AdDisplayLimiter.ALLOWED, new AdDisplayLimiter(context, caps.get(3), 3).checkAdAllowance());
        // A second show right after the first falls inside the interval of 60 and is refused for
        // that, though proportion and frequency still allow it.
        assertEquals(AdDisplayLimiter.INTERVAL_LIMITED, new AdDisplayLimiter(context, caps.get(3), 3).checkAdAllowance());
    }

    @Test
    public void deviceRecordKeepsTheInstallsIdAndOaidAnswersEmptyWithoutTheIdentifierService() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // Clearing the static cache makes getInfo read the device again instead of returning a
        // record left by an earlier call.
        DeviceInfoHelper.cachedInfo = null;
        DeviceInfo info = DeviceInfoHelper.getInfo(context);
        assertEquals("a1b2c3", info.getUniqueId());
        String id = info.getDeviceId();
        assertFalse(id.isEmpty() || id.endsWith("\n"));
        DeviceInfoHelper.cachedInfo = null;
        // After a second cache reset the device id is unchanged, so it is kept beyond the
        // in-memory record rather than made anew.
        assertEquals(id, DeviceInfoHelper.getInfo(context).getDeviceId());

        final List<String> oaid = new ArrayList<>();
        OaidFetcher fetcher = new OaidFetcher(new OaidFetcher.OaidCallback() {
            @Override
            public void onOaid(String value) {
                oaid.add(value);
            }
        });
        fetcher.requestOaid(context);
        fetcher.OnSupport(true, () -> null);
        // Without the identifier service requestOaid answers empty, and OnSupport with a supplier
        // giving null answers empty too.
        assertEquals(Arrays.asList("", ""), oaid);

        // a copy that fails midway leaves no file behind and answers null
        FileHelper files = new FileHelper(context.getFilesDir().getPath() + "/");
        // The stream throws on its first read, so saveStream fails before any byte is copied.
        assertNull(files.saveStream("saved/", "part", new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException();
            }
        }));
        // getRootPath ends in a slash, so this is the path saveStream would have written.
        assertFalse(new File(files.getRootPath() + "saved/part").exists());
    }

    @Test
    public void updateCheckOffersOnlyANewerReleaseAndHandsTheCheckedDownloadToTheInstaller() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            int version = com.solrolor.lib.DeviceInfo.appVersionCode;
            String pkg = com.solrolor.lib.DeviceInfo.packageName;
            byte[] apk = "the new release".getBytes("UTF-8");
            String md5 = backend.serveFile(false, 9, apk);
            UpgradeResponse release = new UpgradeResponse();
            release.setUrl("http://" + BackendServer.HOST + "/files/" + md5 + ".apk");
            release.setMd5(md5);
            // A release with the current version code is not newer, so checkUpdate shows no
            // dialog.
            release.setVercode(version);
            backend.setUpgrade(pkg, release);
            BeautyDataCache.saveUpgradeResponse(activity, SaveErrorClient.upgrade());
            new AppUpdater(activity).checkUpdate();
            assertNull(ShadowAlertDialog.getLatestDialog());

            release.setVercode(version + 1);
            backend.setUpgrade(pkg, release);
            BeautyDataCache.saveUpgradeResponse(activity, SaveErrorClient.upgrade());
            new AppUpdater(activity).checkUpdate();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent install = null;
            // The download completes asynchronously, so the main looper is idled every 50 ms, for
            // at most about 5 s, until an install intent appears.
            for (int i = 0; i < 100 && install == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                install = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertTrue(install.getData().getPath().startsWith(activity.getExternalFilesDir(null).getPath()));
            // The install intent points at a file under the external files dir holding exactly the
            // served bytes.
            assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));

            // the other download path, on its own thread: a package whose MD5 doesn't match is not installed and a
            // toast says so (the first download's name is hidden, so it stood at the folder's own path)
            new File(install.getData().getPath()).delete();
            // An MD5 that does not match the served bytes makes the downloaded package fail its
            // check.
            release.setMd5("0");
            backend.setUpgrade(pkg, release);
            BeautyDataCache.saveUpgradeResponse(activity, SaveErrorClient.upgrade());
            AppUpdater updater = new AppUpdater(activity);
            updater.checkUpdate();
            // Starts the download directly after checkUpdate, without going through the dialog.
            updater.downloadAndInstall();
            LoginTest.idleUntil(() -> ShadowToast.shownToastCount() == 1);
            // No install intent follows the failed check.
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            backend.stop();
        }
    }
}
