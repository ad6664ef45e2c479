/*
 * Maps a numeric center type to what the server manager returns for it. Each call initialises the
 * shared MultClientManager with the application context and then fetches the server through its
 * provider. Two center types come back wrapped in their AIDL interface, and the rest come back as
 * a raw binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.welnovia.lib.component.MultClientManager;

// Base of the container's client managers: reaches a center of the container's server.
public class ClientManagerBase {

    /**
     * Type codes for queryService. Any value other than 1 to 10, including OTHER, falls to the
     * default branch.
     */
    public static final int PROCESS = 1;
    public static final int PACKAGE = 2;
    public static final int ACTIVITY = 3;
    public static final int USER = 4;
    public static final int NOTIFICATION = 5;
    public static final int JOB = 6;
    public static final int SERVICE = 7;
    public static final int APP = 8;
    public static final int ACCOUNT = 9;
    public static final int PENDING_INTENT = 10;
    public static final int OTHER = 11;

    // The center's interface where it has one (the app center, the job center), else its binder.
    public Object queryService(int type) {
        MultClientManager client = MultClientManager.getInstance();
        client.init(AppHolder.getInstance().getContext());
        IServerManager server = client.getMultServerManagerWithProvider();
        // With no server reachable, the caller gets null instead of an exception.
        if (server == null) {
            return null;
        }
        try {
            IBinder binder;
            switch (type) {
                case PROCESS: binder = server.getProcessCenter(); break;
                case PACKAGE: binder = server.getPackageCenter(); break;
                case ACTIVITY: binder = server.getActivityCenter(); break;
                case USER: binder = server.getUserCenter(); break;
                case NOTIFICATION: binder = server.getNotificationCenter(); break;
                // The job and app centers are wrapped by Stub.asInterface, so callers cast the
                // result to IJobCenter or IAppCenter. Every other type returns an IBinder.
                case JOB: return IJobCenter.Stub.asInterface(server.getJobCenter());
                case SERVICE: binder = server.getServiceCenter(); break;
                case APP: return IAppCenter.Stub.asInterface(server.getAppCenter());
                case ACCOUNT: binder = server.getAccountCenter(); break;
                case PENDING_INTENT: binder = server.getPendingIntentCenter(); break;
                default: binder = server.getOtherCenter(); break;
            }
            return binder;
        } catch (RemoteException e) {
            // On a RemoteException, the caller gets whatever handleRemoteException returns.
            return RemoteExceptionHandler.handleRemoteException(e);
        }
    }
}
