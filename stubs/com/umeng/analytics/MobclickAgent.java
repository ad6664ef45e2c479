// Stand-in for Umeng analytics' MobclickAgent (not served by Maven Central): the calls the app makes, logged locally.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void reportError(Context context, String error) {
        Log.w(TAG, "reportError: " + error);
    }

    public static void reportError(Context context, Throwable error) {
        Log.w(TAG, "reportError", error);
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause: " + context.getClass().getName());
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume: " + context.getClass().getName());
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "onEvent: " + eventId);
    }
}
