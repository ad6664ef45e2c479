/*
 * Opens CustomerServiceActivity and RefundActivity with FLAG_ACTIVITY_NEW_TASK, the flag an
 * application context needs to start an activity. The customer-service activity is expected to
 * finish during setup and start the chat SDK's conversation, with the device uuid as client id and
 * the package name in the client info. The chat service stays open while that conversation lives
 * and is closed once it is destroyed. The refund test checks the refund text and its close button.
 */
package com.solrolor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hello.wxspmy.R;
import com.meiqia.core.MQManager;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** The customer-service chat and the refund page, opened as the launcher and the dialogs open them. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void customerServiceOpensTheChatWithTheDeviceAsClientAndClosesItsServiceAfterwards() {
        Intent intent = new Intent(app, CustomerServiceActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup().get();
        // The activity is already finishing before the looper runs; the main looper is idled
        // before the started intent is read.
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(MQConversationActivity.class.getName(), chat.getComponent().getClassName());
        // A non-empty uuid keeps the next equality from passing on two empty strings.
        assertFalse(DeviceInfo.uuid.isEmpty());
        assertEquals(DeviceInfo.uuid, chat.getStringExtra(MQIntentBuilder.CUSTOMIZED_ID));
        Map<?, ?> clientInfo = (Map<?, ?>) chat.getSerializableExtra(MQIntentBuilder.CLIENT_INFO);
        // Only a value is checked; the key it is stored under is not.
        assertTrue(clientInfo.containsValue(DeviceInfo.packageName));

        ActivityController<MQConversationActivity> conversation = Robolectric.buildActivity(MQConversationActivity.class, chat).setup();
        assertTrue(MQManager.getInstance(app).isServiceOpen());
        conversation.pause().stop().destroy();
        assertFalse(MQManager.getInstance(app).isServiceOpen());
    }

    @Test
    public void refundPageShowsItsTextAndCloses() {
        Intent intent = new Intent(app, RefundActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RefundActivity activity = Robolectric.buildActivity(RefundActivity.class, intent).setup().get();
        TextView text = activity.findViewById(R.id.refundtext);
        assertEquals(View.VISIBLE, text.getVisibility());

        activity.findViewById(R.id.payback2).performClick();
        assertTrue(activity.isFinishing());
    }
}
