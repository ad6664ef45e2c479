/*
 * Keeps a client-side proxy to a remote IServerManager, obtained either by starting and binding
 * MultCoreService or by a content-provider call that returns the binder inside a Bundle. After
 * binding, a background thread calls waitForReady, passes the connection to the listeners held
 * through weak references, and links a death recipient that leads into onServiceDisconnected. That
 * path notifies the listeners and binds again. Threads parked in waitForConnected are woken when
 * the background thread ends. init must come first, because binding and the provider lookup both
 * use the stored context.
 */
package com.welnovia.lib.component;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.virtualapp.lib.StringResolver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.BinderBundle;
import unnamed.IServerManager;
import unnamed.ProcessLimits;
import unnamed.ProviderCaller;

public class MultClientManager implements ServiceConnection {

    /**
     * Created lazily by getInstance, but the constructor is public, so other instances can also
     * exist.
     */
    private static MultClientManager sInstance;
    private Context mBaseContext;
    private boolean isInit = false;
    private IServerManager mMultServerManager;
    private IServerManager mMultServerManagerWithProvider;
    /**
     * Weak references mean a registration does not keep a listener alive; cleared entries are
     * pruned while notifying. Iteration is always wrapped in synchronized on this list, as
     * Collections.synchronizedList requires.
     */
    private List<WeakReference<ServiceConnection>> mServiceConnections;
    /**
     * Monitor that waitForConnected waits on and that the connection thread's finally block
     * notifies.
     */
    private Object mWaitLock = new Object();

    public static final MultClientManager getInstance() {
        if (sInstance == null) {
            sInstance = new MultClientManager();
        }

        return sInstance;
    }

    // Registers a recipient that only detaches itself once the binder dies.
    private static void linkBinderDied(final IBinder binder) {
        IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                binder.unlinkToDeath(this, 0);
            }
        };
        try {
            binder.linkToDeath(deathRecipient, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public MultClientManager() {
        mServiceConnections = Collections.synchronizedList(new ArrayList<WeakReference<ServiceConnection>>(1));
    }

    public void init(Context context) {
        mBaseContext = context;
    }

    public void addServiceConnection(ServiceConnection serviceConnection) {
        mServiceConnections.add(new WeakReference(serviceConnection));
    }

    /**
     * The guard checks only the bound proxy. Starting the service before binding keeps it running
     * after the binding goes away. Any failure, such as a null context when init was skipped, is
     * swallowed and leaves isConnected false.
     */
    public void connectToService() {
        if (mMultServerManager == null) {
            try {
                Intent serviceIntent = new Intent(mBaseContext, MultCoreService.class);
                serviceIntent.setPackage(mBaseContext.getPackageName());
                mBaseContext.startService(serviceIntent);
                mBaseContext.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
            }
        }
    }

    public IServerManager getMultServerManager() {
        return mMultServerManager;
    }

    public IServerManager getMultServerManagerWithProvider() {
        // Refetches when there is no cached proxy, its binder is dead, or a ping fails. If the
        // provider returns no bundle, the old proxy, possibly dead or null, is returned unchanged.
        if (mMultServerManagerWithProvider == null || !mMultServerManagerWithProvider.asBinder().isBinderAlive()
                || !mMultServerManagerWithProvider.asBinder().pingBinder()) {
            synchronized (MultClientManager.class) {
                Bundle bundle = new ProviderCaller.Builder(mBaseContext, ProcessLimits.SERVER_PROVIDER)
                        .setKey(StringResolver.resolve((Object) "")).execute();
                if (bundle != null) {
                    final IBinder binder = BinderBundle.getBinder(bundle);
                    // The recipient only unlinks itself and leaves the cache alone, so a later
                    // call finds the death through isBinderAlive and refetches.
                    linkBinderDied(binder);
                    mMultServerManagerWithProvider = IServerManager.Stub.asInterface(binder);
                }
            }
        }
        return mMultServerManagerWithProvider;
    }

    /**
     * True as soon as onServiceConnected stores the proxy, before waitForReady or the listener
     * fan-out has run.
     */
    public boolean isConnected() {
        return mBaseContext != null && mMultServerManager != null;
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        // Assigned on the callback thread before readiness is known, so getMultServerManager
        // returns the proxy immediately.
        mMultServerManager = IServerManager.Stub.asInterface(service);
        // waitForReady is a remote call that may block, so it runs off the binding callback
        // thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    mMultServerManager.waitForReady();
                    synchronized (mServiceConnections) {
                        for (Iterator<WeakReference<ServiceConnection>> it = mServiceConnections.iterator(); it.hasNext(); ) {
                            WeakReference<ServiceConnection> serviceConnectionWeakReference = it.next();
                            ServiceConnection serviceConnection = serviceConnectionWeakReference != null ? serviceConnectionWeakReference.get() : null;
                            if (serviceConnection != null) {
                                serviceConnection.onServiceConnected(name, service);
                            } else {
                                // Drops entries whose listener has been garbage collected.
                                it.remove();
                            }
                        }
                    }
                    // Linked only after the fan-out. Later, a death of the service process is
                    // routed into the disconnect path.
                    mMultServerManager.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                        @Override
                        public void binderDied() {
                            onServiceDisconnected(name);
                        }
                    }, 0);
                } catch (Throwable e) {
                    // An exception from waitForReady or from a listener skips the remaining
                    // listeners and the death link, but the finally block still wakes waiters.
                    e.printStackTrace();
                } finally {
                    // Wake threads blocked in waitForConnected().
                    try {
                        synchronized (mWaitLock) {
                            mWaitLock.notifyAll();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }.start();
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        // the death recipient and the system both report one death: the second report finds it handled
        if (mMultServerManager == null) {
            return;
        }
        // Cleared first so that isConnected turns false and connectToService's null guard lets it
        // bind again.
        mMultServerManager = null;
        synchronized (mServiceConnections) {
            for (Iterator<WeakReference<ServiceConnection>> it = mServiceConnections.iterator(); it.hasNext(); ) {
                WeakReference<ServiceConnection> serviceConnectionWeakReference = it.next();
                ServiceConnection serviceConnection = serviceConnectionWeakReference != null ? serviceConnectionWeakReference.get() : null;
                if (serviceConnection != null) {
                    serviceConnection.onServiceDisconnected(name);
                } else {
                    it.remove();
                }
            }
        }
        // Rebinds right away. The fresh connection arrives through onServiceConnected again.
        connectToService();
    }

    public void removeServiceConnection(ServiceConnection serviceConnection) {
        synchronized (mServiceConnections) {
            for (Iterator<WeakReference<ServiceConnection>> it = mServiceConnections.iterator(); it.hasNext(); ) {
                // Compares by identity, so every registration of the same listener is removed.
                if (it.next().get() == serviceConnection) {
                    it.remove();
                }
            }
        }
    }

    /**
     * The fast path skips the lock. The loop re-checks after each wake-up because notifyAll also
     * fires after a failed connection. Waiters are released only when a connection thread
     * finishes, and an interrupt ends the wait silently with the client possibly still
     * unconnected.
     */
    public void waitForConnected() {
        if (isConnected()) {
            return;
        }
        try {
            synchronized (mWaitLock) {
                while (!isConnected()) {
                    mWaitLock.wait();
                }
            }
        } catch (InterruptedException ignored) {
        }
    }
}
