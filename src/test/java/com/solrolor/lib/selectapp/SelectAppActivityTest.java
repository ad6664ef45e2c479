/*
 * Checks the app switcher end to end. It lists container apps before host apps without repeating a
 * label, and gives rows without their own icon the launcher's icon. Choosing a host app stores it
 * as the current app and restarts the launcher. The launcher then starts that app through
 * StubActivity, carrying the target intent as an extra.
 */
package com.solrolor.lib.selectapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.hello.wxspmy.R;
import com.solrolor.lib.DoubleOpenActivity;
import com.solrolor.lib.GuestApk;
import com.solrolor.lib.Start;
import com.welnovia.lib.component.stub.StubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.RedirectIntent;
import unnamed.AppManager;

@RunWith(RobolectricTestRunner.class)
public class SelectAppActivityTest {

    @Test
    public void switcherListsTheContainersAppsThenTheHostsAndItsChoiceReachesTheLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GuestApk.newContainerClient();
        File guest = GuestApk.installOnHost("com.example.guest", "Guest");
        GuestApk.installOnHost("com.example.other", "Other");
        // Only Guest is also installed into the container, which is why it heads the list.
        AppManager.getInstance().installPackage(guest.getPath(), 2);
        // an adaptive-style icon (no bitmap of its own) for one app, the launcher's own icon for those without one
        shadowOf(app.getPackageManager()).setApplicationIcon("com.example.other", new ColorDrawable(Color.BLUE));
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), new ColorDrawable(Color.RED));

        SelectAppActivity activity = Robolectric.buildActivity(SelectAppActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listApps);
        ListAdapter adapter = list.getAdapter();
        List<String> labels = new ArrayList<>();
        int other = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            AppInfo info = (AppInfo) adapter.getItem(i);
            labels.add(info.getLabel());
            // Blue for com.example.other shows its own drawable was drawn into the row's bitmap;
            // every other row must show the launcher's red.
            assertEquals(info.getPackageName().equals("com.example.other") ? Color.BLUE : Color.RED,
                    info.getIcon().getPixel(0, 0));
            if (info.getPackageName().equals("com.example.other")) {
                other = i;
            }
        }
        assertEquals("Guest", labels.get(0));
        // Guest is both in the container and on the host, yet is listed once.
        assertEquals(1, Collections.frequency(labels, "Guest"));
        // The index starts at -1, and index 0 is Guest, so a positive value means Other was found
        // after it.
        assertTrue(other > 0);

        adapter.getView(other, null, list).findViewById(R.id.app_start).performClick();
        // Starting an app asks for confirmation; the positive button commits the choice, and
        // idling runs what it posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals("com.example.other", CurrentAppStore.getCurrentApp(app));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(DoubleOpenActivity.class.getName(),
                app.getPackageManager().resolveActivity(restart, 0).activityInfo.name);

        ShadowSettings.setCanDrawOverlays(true);
        DoubleOpenActivity launcher = Robolectric.buildActivity(DoubleOpenActivity.class, restart).setup().get();
        Start.settle(launcher);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(StubActivity.class.getName(), started.getComponent().getClassName());
        // The launcher opens the chosen app by starting StubActivity, with the app's Main intent
        // wrapped under RedirectIntent.EXTRA_INTENT.
        assertEquals(new ComponentName("com.example.other", "com.example.other.Main"),
                ((Intent) started.getParcelableExtra(RedirectIntent.EXTRA_INTENT)).getComponent());
    }
}
