// Stand-in for the Meiqia chat SDK (not served by Maven Central): lifecycle callback of the conversation screen.
package com.meiqia.meiqiasdk.callback;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

public class MQSimpleActivityLifecyleCallback {
    public void onActivityDestroyed(MQConversationActivity activity) {
    }
}
