package com.solrolor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.hello.wxspmy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class DoubleOpenActivityTest {
    @Test
    public void launcherEndsOnItsErrorTextWithTheCustomerServiceLinkWhenTheAppCannotBeInstalled() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        DoubleOpenActivity activity = Robolectric.buildActivity(DoubleOpenActivity.class).setup().get();
        Start.settle(activity);

        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.txtBiantai).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtMain).getVisibility());
        View kefu = activity.findViewById(R.id.txtKefu);
        assertEquals(View.VISIBLE, kefu.getVisibility());

        kefu.performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomerServiceActivity.class.getName(), started.getComponent().getClassName());
    }
}
