// Stand-in for the analytics tracker com.beauty.common.Tracker (outside code): it hands each report on to
// Umeng's MobclickAgent (the event id is hidden, like PayActivity's).
package com.beauty.common;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class Tracker {
    public static void onDialogShown(Context context) {
        MobclickAgent.onEvent(context, "");
    }
}
