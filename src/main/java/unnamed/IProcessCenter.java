/*
 * Declares queries and commands on guest processes, keyed by pid, virtual pid, process name,
 * package name and user id, for an implementation that lives behind a binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

// The container's process center interface (served in the server's own process).
public interface IProcessCenter extends IInterface {

    int getPluginVersion();
    ProcessInfo getProcessInfo(int pid);
    int getProcessUid(int vpid);
    void killPackageProcesses(String packageName, int userId);
    int getProcessPid(String processName, String packageName, int userId);
    void startPackageProcess(String processName, String packageName, int userId);
    void killProcessByName(String processName, int userId);

    /**
     * Attaching itself under DESCRIPTOR lets queryLocalInterface on this binder return the same
     * object, and asBinder hands out the Stub itself.
     */
    abstract class Stub extends Binder implements IProcessCenter {

        private static final String DESCRIPTOR = "com.welnovia.lib.interfaces.IProcessCenter";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
