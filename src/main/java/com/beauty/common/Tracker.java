package com.beauty.common;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Analytics: reports that a dialog was acted on (the event id is hidden, like PayActivity's).
 */
public class Tracker {
    public static void onDialogShown(Context context) {
        MobclickAgent.onEvent(context, "");
    }
}
