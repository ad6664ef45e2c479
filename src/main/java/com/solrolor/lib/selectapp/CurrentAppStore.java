/*
 * Stores the package chosen as the current app under one key in the appfile preferences, and
 * returns DoubleOpenActivity.selfPackage until a value has been stored.
 */
package com.solrolor.lib.selectapp;

import android.content.Context;

import com.solrolor.lib.DoubleOpenActivity;

import unnamed.PrefsHelper;

public class CurrentAppStore {
    public static final String PREFS_NAME = "appfile";

    public static final String KEY_CURRENT_APP = "currentapp";
    public static String getCurrentApp(Context context) {
        return PrefsHelper.getString(context, PREFS_NAME, KEY_CURRENT_APP, DoubleOpenActivity.selfPackage);
    }

    public static void setCurrentApp(Context context, String packageName) {
        // Overwrites any earlier choice under the same key.
        PrefsHelper.putString(context, PREFS_NAME, KEY_CURRENT_APP, packageName);
    }
}
