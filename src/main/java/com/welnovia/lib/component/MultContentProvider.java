/*
 * Boots the server side when the provider is created: it initializes the shared context holder and
 * each center singleton, then serves the MultServerManager binder through call. The query, insert,
 * update, delete and getType methods do no work. call is the counterpart of
 * getMultServerManagerWithProvider on the client, which unwraps the binder from the returned
 * Bundle.
 */
package com.welnovia.lib.component;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import unnamed.AppHolder;
import unnamed.BinderBundle;
import unnamed.PendingIntentCenter;
import unnamed.CallerUtil;
import unnamed.OtherCenter;
import unnamed.JobSchedulerCenter;
import unnamed.PackageCenter;
import unnamed.AppCenter;
import unnamed.ActivityCenter;
import unnamed.ProcessManager;
import unnamed.ServiceCenter;
import unnamed.AccountCenter;
import unnamed.NotificationCenter;
import unnamed.StartupHelper;
import unnamed.SystemCenter;
import unnamed.UserCenter;

public final class MultContentProvider extends ContentProvider {

    private MultServerManager mMultServerManager;

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // Providers start before Application.onCreate; the centers read AppHolder's context.
        AppHolder.getInstance().init(context);
        // Built before the centers are initialized. Its getters only look up singletons, and call
        // is not served until onCreate has returned.
        mMultServerManager = new MultServerManager();
        StartupHelper.getInstance().init();
        PackageCenter.getInstance().init(context);
        ActivityCenter.getInstance().init(context);
        PendingIntentCenter.getInstance().setContext(context);
        ProcessManager.getInstance().init(context);
        ServiceCenter.getInstance().init(context);
        OtherCenter.getInstance().setContext(context);
        UserCenter.getInstance().init(context);
        AppCenter.getInstance().init(context);
        SystemCenter.getInstance().init(context);
        NotificationCenter.getInstance().init(context);
        // Runs after AppCenter.init and the inits listed before it.
        AppCenter.getInstance().clean();
        AccountCenter.getInstance().init(context);
        // JobScheduler exists from API 21. Below that this center stays uninitialized, while
        // getJobCenter still returns its instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobSchedulerCenter.getInstance().init(context);
        }
        return true;
    }

    @Override
    public Cursor query(Uri url, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The provider holds no table, so every data operation returns null or 0.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Any other method name yields null, which the client treats as no binder and keeps its
        // previous proxy.
        if (CallerUtil.resolve("").equals(method)) {
            return BinderBundle.putBinder(mMultServerManager);
        }
        return null;
    }
}
