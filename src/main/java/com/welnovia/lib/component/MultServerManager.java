/*
 * Binder stub that clients receive from the provider. It gives access to every sub-service through
 * one object: each getter returns a center's getInstance result, which is itself an IBinder, so
 * the caller gets that center's binder directly. The stub keeps no state of its own. Because
 * waitForReady always answers true, a client's readiness wait finishes as soon as the remote call
 * returns.
 */
package com.welnovia.lib.component;

import android.os.IBinder;

import unnamed.AccountCenter;
import unnamed.PendingIntentCenter;
import unnamed.OtherCenter;
import unnamed.IServerManager;
import unnamed.JobSchedulerCenter;
import unnamed.NotificationCenter;
import unnamed.PackageCenter;
import unnamed.AppCenter;
import unnamed.ActivityCenter;
import unnamed.ProcessManager;
import unnamed.ServiceCenter;
import unnamed.SystemCenter;
import unnamed.UserCenter;

public class MultServerManager extends IServerManager.Stub {

    @Override
    public IBinder getProcessCenter() {
        return ProcessManager.getInstance();
    }

    @Override
    public IBinder getPackageCenter() {
        return PackageCenter.getInstance();
    }

    @Override
    public IBinder getActivityCenter() {
        return ActivityCenter.getInstance();
    }

    @Override
    public IBinder getUserCenter() {
        return UserCenter.getInstance();
    }

    @Override
    public IBinder getNotificationCenter() {
        return NotificationCenter.getInstance();
    }

    @Override
    public IBinder getJobCenter() {
        // Returned on every API level, even where the provider skipped this center's
        // initialization.
        return JobSchedulerCenter.getInstance();
    }

    @Override
    public IBinder getServiceCenter() {
        return ServiceCenter.getInstance();
    }

    @Override
    public IBinder getPendingIntentCenter() {
        return PendingIntentCenter.getInstance();
    }

    @Override
    public IBinder getAccountCenter() {
        return AccountCenter.getInstance();
    }

    @Override
    public IBinder getAppCenter() {
        return AppCenter.getInstance();
    }

    @Override
    public IBinder getOtherCenter() {
        return OtherCenter.getInstance();
    }

    @Override
    public boolean waitForReady() {
        // Does no checking, so a blocked caller is released as soon as the call reaches this
        // process.
        return true;
    }
}
