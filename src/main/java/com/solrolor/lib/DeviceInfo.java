package com.solrolor.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import unnamed.DeviceIdProvider;
import unnamed.DeviceIds;

public class DeviceInfo {
    public static String packageName = "";
    public static String uuid = "";
    public static String deviceId = "";
    public static String androidId = "";
    public static String model = "";
    public static String brand = "";
    public static String sdkVersion = "";
    public static String osVersion = "";
    public static String metaData = "0";
    public static String channelName = "";
    public static String appVersionName = "";
    public static int appVersionCode = 0;

    public static void init(Context context) {
        packageName = context.getPackageName();
        model = Build.MODEL;
        brand = Build.BRAND;
        sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        osVersion = Build.VERSION.RELEASE;
        String id = DeviceIds.getPrimaryId(context);
        androidId = id == null ? "" : id;
        deviceId = androidId;
        uuid = DeviceIdProvider.get(context).getDeviceId().trim();
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            appVersionCode = info.versionCode;
            appVersionName = info.versionName == null ? "" : info.versionName;
            ApplicationInfo app = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (app.metaData != null) {
                metaData = String.valueOf(app.metaData.getInt("CHANNEL_ID", 0));
                channelName = app.metaData.getString("UMENG_CHANNEL", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
