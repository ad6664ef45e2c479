/*
 * Opens a hosted customer-service chat as soon as the activity is created. It picks an app key,
 * starts the chat SDK's asynchronous init, and on success launches the conversation screen tagged
 * with device identifiers. The activity finishes right after starting init, so the chat screen is
 * opened from the callback.
 */
package com.solrolor.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.callback.MQSimpleActivityLifecyleCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;

import unnamed.ActivityNavigator;
import unnamed.IntentActions;
import unnamed.NotificationHelper;
import unnamed.ResourceIds;

public class CustomerServiceActivity extends Activity {

    private void startCustomerService() {
        // Uses the key from ActivityNavigator.resolveAppKey only when the package name matches the
        // first IntentActions.decodeValue result; otherwise that second decodeValue result is the
        // key.
        String key = DeviceInfo.packageName.equals(IntentActions.decodeValue((Object) "")) ? ActivityNavigator.resolveAppKey("") : IntentActions.decodeValue((Object) "");

        MQConfig.init(this, key, new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
                MQConfig.setActivityLifecycleCallback(new MQSimpleActivityLifecyleCallback() {
                    @Override
                    public void onActivityDestroyed(MQConversationActivity mqConversationActivity) {
                        // Closes the chat service when the conversation screen is destroyed, so
                        // the SDK connection lasts only as long as that screen.
                        MQManager.getInstance(CustomerServiceActivity.this).closeMeiqiaService();
                    }
                });

                MQConfig.isSoundSwitchOpen = false;
                HashMap<String, String> clientInfo = new HashMap<String, String>();
                clientInfo.put(NotificationHelper.xorDecode(""), DeviceInfo.deviceId);
                clientInfo.put(OrderInfoThread.decode(""), DeviceInfo.uuid);
                clientInfo.put(NotificationHelper.xorDecode(""), DeviceInfo.androidId);
                clientInfo.put(OrderInfoThread.decode(""), DeviceInfo.packageName);

                // The uuid serves as both a client-info value and the customized id.
                Intent intent = new MQIntentBuilder(CustomerServiceActivity.this).setCustomizedId(DeviceInfo.uuid).setClientInfo(clientInfo).build();
                startActivity(intent);
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.activity_customerservice);
        startCustomerService();
        // Runs before the init callback fires, so this activity never stays on screen.
        finish();
    }
}
