// Stand-in for the Meiqia chat SDK (not served by Maven Central): init answers on the main thread with a client id.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.callback.MQSimpleActivityLifecyleCallback;

import java.util.UUID;

public class MQConfig {
    public static boolean isSoundSwitchOpen = true;
    private static MQSimpleActivityLifecyleCallback lifecycleCallback;

    /**
     * Ignores key and never calls onFailure, unlike the Meiqia SDK, whose init checks the key and
     * can fail.
     */
    public static void init(final Context context, String key, final OnInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MQManager.getInstance(context).openMeiqiaService();
                callback.onSuccess(UUID.randomUUID().toString());
            }
        });
    }

    public static void setActivityLifecycleCallback(MQSimpleActivityLifecyleCallback callback) {
        lifecycleCallback = callback;
    }

    public static MQSimpleActivityLifecyleCallback getActivityLifecycleCallback() {
        return lifecycleCallback;
    }
}
