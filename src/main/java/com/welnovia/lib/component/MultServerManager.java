package com.welnovia.lib.component;

import android.os.IBinder;

import unnamed.AccountCenter;
import unnamed.BinderTokenStore;
import unnamed.ContextSingleton;
import unnamed.IServerManager;
import unnamed.JobSchedulerCenter;
import unnamed.NotificationCenter;
import unnamed.PackageManagerHelper;
import unnamed.ProcessCleaner;
import unnamed.ProcessEventNotifier;
import unnamed.ProcessManager;
import unnamed.ProcessObserverRegistry;
import unnamed.SystemCenter;
import unnamed.UserManager;

public class MultServerManager extends IServerManager.Stub {

    @Override
    public IBinder getProcessCenter() {
        return ProcessManager.getInstance();
    }

    @Override
    public IBinder getPackageCenter() {
        return PackageManagerHelper.getInstance();
    }

    @Override
    public IBinder getActivityCenter() {
        return ProcessEventNotifier.getInstance();
    }

    @Override
    public IBinder getUserCenter() {
        return UserManager.getInstance();
    }

    @Override
    public IBinder getNotificationCenter() {
        return NotificationCenter.getInstance();
    }

    @Override
    public IBinder getJobCenter() {
        return JobSchedulerCenter.getInstance();
    }

    @Override
    public IBinder getServiceCenter() {
        return ProcessObserverRegistry.getInstance();
    }

    @Override
    public IBinder getPendingIntentCenter() {
        return BinderTokenStore.getInstance();
    }

    @Override
    public IBinder getAccountCenter() {
        return AccountCenter.getInstance();
    }

    @Override
    public IBinder getAppCenter() {
        return ProcessCleaner.getInstance();
    }

    @Override
    public IBinder getOtherCenter() {
        return ContextSingleton.getInstance();
    }

    @Override
    public boolean waitForReady() {
        return true;
    }
}
