/*
 * Lazily created, process-wide Binder singleton keeping a list of ConnectionInfo entries. init
 * stores the context and empties the list, and onProcessDied removes the entries owned by a dead
 * ProcessRecord. Each access to the list holds the list's own lock.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// The container's service center: the service connections of the guest processes.
public class ServiceCenter extends Binder {

    private static ServiceCenter sInstance;

    public static ServiceCenter getInstance() {
        synchronized (ServiceCenter.class) {
            if (sInstance == null) {
                sInstance = new ServiceCenter();
            }
        }
        return sInstance;
    }

    private Context context;
    private final List<ConnectionInfo> connections = new ArrayList<>();

    public void init(Context context) {
        this.context = context;
        synchronized (connections) {
            connections.clear();
        }
    }

    // Drops the connections of a process that died.
    public void onProcessDied(ProcessRecord r) {
        synchronized (connections) {
            for (Iterator<ConnectionInfo> it = connections.iterator(); it.hasNext(); ) {
                // Matched by identity, not equals: only the very record passed in counts.
                if (it.next().process == r) {
                    it.remove();
                }
            }
        }
    }
}
