// Stand-in for the Meiqia chat SDK (not served by Maven Central): the conversation screen; it shows the client info
// it was opened with and reports its end to the lifecycle callback set on MQConfig.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.meiqia.meiqiasdk.callback.MQSimpleActivityLifecyleCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;

public class MQConversationActivity extends Activity {
    private String customizedId;
    private HashMap<String, String> clientInfo;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customizedId = getIntent().getStringExtra(MQIntentBuilder.CUSTOMIZED_ID);
        clientInfo = (HashMap<String, String>) getIntent().getSerializableExtra(MQIntentBuilder.CLIENT_INFO);
        TextView textView = new TextView(this);
        textView.setText(customizedId + "\n" + clientInfo);
        setContentView(textView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MQSimpleActivityLifecyleCallback callback = MQConfig.getActivityLifecycleCallback();
        if (callback != null) {
            callback.onActivityDestroyed(this);
        }
    }
}
