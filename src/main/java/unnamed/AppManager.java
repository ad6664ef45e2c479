/*
 * Client-side wrapper around the app center service: each call fetches the IAppCenter binder
 * through queryService(APP) and forwards its arguments unchanged. A RemoteException is passed to
 * RemoteExceptionHandler, and its return value is cast to the method's result type. The two
 * uninstall calls are the exception: they print the trace and return -1. uninstallPackage is the
 * fixed-argument form of uninstallPackageAsUser.
 */
package unnamed;

import android.os.RemoteException;

import java.util.List;

public class AppManager extends ClientManagerBase {

    private static AppManager instance;

    /**
     * Built once under the ManagerLock class lock, so concurrent first calls get one instance.
     */
    public static AppManager getInstance() {
        synchronized (ManagerLock.class) {
            if (instance == null) {
                instance = new AppManager();
            }
        }
        return instance;
    }

    public int installPackage(String key, int defaultValue) {
        try {
            return getService().installPackage(key, defaultValue);
        } catch (RemoteException e) {
            return (Integer) RemoteExceptionHandler.handleRemoteException(e);
        }
    }

    public int getIntByKeyAndType(String key, int type, int defaultValue) {
        try {
            return getService().getIntByKeyAndType(key, type, defaultValue);
        } catch (RemoteException e) {
            return (Integer) RemoteExceptionHandler.handleRemoteException(e);
        }
    }

    public int uninstallPackageAsUser(String key, int defaultValue, boolean flag) {
        try {
            return getService().uninstallPackageAsUser(key, defaultValue, flag);
        } catch (RemoteException e) {
            // Here -1 means the remote call itself failed; AppCenter's own answer for a package
            // that is not installed is -2.
            e.printStackTrace();
            return -1;
        }
    }

    public List<PackageEntry> getInstalledApps(int type){
        try {
            return getService().getInstalledApps(type);
        } catch (RemoteException e) {
            return (List) RemoteExceptionHandler.handleRemoteException(e);
        }
    }

    /**
     * Queried on every call instead of stored, so each call uses whatever binder queryService
     * returns at that moment.
     */
    public IAppCenter getService() {
        return (IAppCenter) queryService(APP);
    }

    public void putValue(int type, String key, int value, boolean flag){
        try {
            getService().putValue(type, key, value, flag);
        } catch (RemoteException e) {
            // The handler's return value is ignored, since this call has no result.
            RemoteExceptionHandler.handleRemoteException(e);
        }
    }

    public boolean hasValue(int type, String key){
        try {
            return getService().hasValue(type, key);
        } catch (RemoteException e) {
            return (Boolean) RemoteExceptionHandler.handleRemoteException(e);
        }
    }

    public boolean hasValueWithType(int type, String key, int value){
        try {
            return getService().hasValueWithType(type, key, value);
        } catch (RemoteException e) {
            return (Boolean) RemoteExceptionHandler.handleRemoteException(e);
        }
    }

    public boolean isAppInstalled(String key) {
        try {
            return getService().isAppInstalled(key);
        } catch (RemoteException e) {
            return (Boolean) RemoteExceptionHandler.handleRemoteException(e);
        }
    }

    public PackageEntry getInstalledApp(String str) {
        try {
            return getService().getInstalledApp(str);
        } catch (RemoteException e) {
            return (PackageEntry) RemoteExceptionHandler.handleRemoteException(e);
        }
    }

    public int uninstallPackage(String key) {
        try {
            // Passes 0 as the second argument and true as the flag, so it is the same as
            // uninstallPackageAsUser(key, 0, true).
            return getService().uninstallPackageAsUser(key, 0, true);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
