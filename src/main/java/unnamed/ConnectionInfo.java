/*
 * Holds one client's connection to a component running in a hosting process: its binder, uid, user
 * id, process record and process name. forwardIntent delivers an intent to the process behind
 * another connection and tags it with the source connection's package name. If that remote call
 * fails, or part of the chain is null, the error is printed and not passed to the caller.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

public class ConnectionInfo {
    public IBinder binder;
    public int uid;
    public ProcessRecord process;
    public int userId;
    public String processName;
    public ComponentName hostComponent;
    public TagHelper client;
    public ComponentName componentName;
    /**
     * Becomes true through markStarted and is never reset anywhere in this class.
     */
    boolean started;

    public ConnectionInfo(TagHelper client, ComponentName component, ComponentName name, IBinder binder, int uid, ProcessRecord process, int userId, String processName) {
        this.client = client;
        this.componentName = component;
        hostComponent = name;
        this.binder = binder;
        this.uid = uid;
        this.process = process;
        this.userId = userId;
        this.processName = processName;
    }

    public void markStarted() {
        if (!started) {
            started = true;
        }
    }

    public void forwardIntent(ConnectionInfo fromConn, ConnectionInfo toConn, Intent intent) {
        if (toConn == null) {
            return;
        }
        // A missing source connection still lets the intent go out, with a decoded constant
        // standing in for the package name.
        String package_name = fromConn != null ? fromConn.componentName.getPackageName() : NotificationHelper.xorDecode("");
        try {
            // A null process or processService on the target connection ends in the
            // NullPointerException caught below, not in a crash.
            toConn.process.processService.deliverIntent(package_name, toConn.binder, intent);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
