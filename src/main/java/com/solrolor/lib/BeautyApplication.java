package com.solrolor.lib;

import android.app.Application;

import unnamed.AppHolder;

public class BeautyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppHolder.getInstance().init(this);
        DeviceInfo.init(this);
        new OrderInfoThread(this).start();
    }
}
