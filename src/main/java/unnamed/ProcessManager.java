/*
 * Singleton binder service that tracks app processes by pid and by process name plus uid, and
 * gives each a slot numbered below ProcessLimits.maxProcesses. startProcess reuses a record whose
 * binder still answers. Otherwise it picks a slot, launches through ProcessRequest.start, and
 * registerProcess attaches the returned binders and links to death. On death, unregisterProcess
 * drops the record from both maps and tells ServiceCenter and ActivityCenter. The kill methods
 * call Process.killProcess on matching pids. The processes array is locked on itself, the two
 * start calls lock on this, and packageProcesses is read here without a lock.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.IApplicationThread;
import android.app.IStopUserCallback;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Process;
import android.os.RemoteException;
import android.util.ArrayMap;
import android.util.SparseArray;

public class ProcessManager extends IProcessCenter.Stub {


    private static ProcessManager sInstance;

    /**
     * Creation happens under the class lock, so concurrent first calls still get one instance.
     */
    public static ProcessManager getInstance() {
        synchronized (ProcessManager.class) {
            if (sInstance == null) {
                sInstance = new ProcessManager();
            }
        }
        return sInstance;
    }

    private Context context;
    private ActivityManager activityManager;
    /**
     * Keyed by r.pid, as registerProcess stores it.
     */
    private final SparseArray<ProcessRecord> processes = new SparseArray<>();
    /**
     * Keyed by process name, then by uid.
     */
    private final PackageProcessMap<ProcessRecord> packageProcesses = new PackageProcessMap<>();

    public void init(Context context) {
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService(PrefsHelper.decode(""));
    }

    // Returns the lowest slot not taken by a running process, or -1 if all are used.
    private int findFreeProcessId() {
        synchronized (processes) {
            // Checks each slot against every record. For example, with max 5 and slots 0 and 2
            // taken, it returns 1.
            for (int i = 0; i < ProcessLimits.maxProcesses; i++) {
                boolean found = false;
                for (int j = processes.size() - 1; j >= 0; j--) {
                    ProcessRecord r = processes.valueAt(j);
                    if (r.slot == i) {
                        found = true;
                        break;
                    }
                }
                if (!found)
                    return i;
            }
        }
        return -1;
    }

    private String getProcessName(int pid) {
        String processName = null;
        // Returns null when no running process has that pid.
        for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                processName = info.processName;
                break;
            }
        }
        return processName;
    }

    @Override
    public int getPluginVersion() {
        return AppHolder.getInstance().getPluginVersion();
    }


    @Override
    public ProcessInfo getProcessInfo(int pid) {
        ProcessRecord record = getProcessByPid(pid);
        if (record != null) {
            return new ProcessInfo(record);
        }
        return null;
    }

    @Override
    public int getProcessUid(int vpid) {
        ProcessRecord record = getProcessByPid(vpid);
        if (record != null) {
            return record.uid;
        }
        // Falls back to the calling service's own uid when no record matches the pid.
        return Process.myUid();
    }

    @Override
    public void killPackageProcesses(String packageName, int userId) {
        ArrayMap<String, SparseArray<ProcessRecord>> processMap = packageProcesses.getMap();
        // Walks every process-name entry and every uid under it. A userId of -1 matches all users,
        // and a record matches if its packages map has the package name as a key.
        for (int i = processMap.size() - 1; i >= 0; i--) {
            SparseArray<ProcessRecord> uidMap = processMap.valueAt(i);
            for (int j = 0; j < uidMap.size(); j++) {
                ProcessRecord record = uidMap.valueAt(j);
                if ((userId == -1 || record.userId == userId)
                        && record.packages.containsKey(packageName)) {
                    Process.killProcess(record.pid);
                }
            }
        }
    }

    @Override
    public int getProcessPid(String processName, String packageName, int userId) {
        synchronized (this) {
            ProcessRecord r = startProcess(processName, packageName, userId, false);
            // Returns the record's slot, not its OS pid, or -1 when the start fails.
            return r != null ? r.slot : -1;
        }
    }

    @Override
    public void startPackageProcess(String processName, String packageName, int userId) {
        synchronized (this) {
            // notify is true, so the record is looked up or created for the calling pid.
            startProcess(processName, packageName, userId, true);
        }
    }

    @Override
    public void killProcessByName(String processName, int userId) {
        // the processes of that name are kept by uid: the user's is the one of that user id
        SparseArray<ProcessRecord> byUid = packageProcesses.getMap().get(processName);
        for (int i = 0; byUid != null && i < byUid.size(); i++) {
            ProcessRecord r = byUid.valueAt(i);
            if (r.userId == userId) {
                Process.killProcess(r.pid);
            }
        }
    }

    /**
     * Kills the user's processes, then reports the user stopped at once, without waiting for the
     * processes to die. Always returns 0.
     */
    public int stopUser(int userId, IStopUserCallback.Stub callback) {
        synchronized (processes) {
            for (int i = processes.size() - 1; i >= 0; i--) {
                ProcessRecord r = processes.valueAt(i);
                if (r.userId == userId) {
                    Process.killProcess(r.pid);
                }
            }
        }
        try {
            callback.userStopped(userId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public ProcessRecord getProcessByPid(int pid) {
        return processes.get(pid);
    }


    public ProcessRecord getProcessByName(String packageName, int uid) {
        // Uses the same (process name, uid) key that registerProcess stores under.
        return packageProcesses.get(packageName, uid);
    }

    public SparseArray<ProcessRecord> getProcessesByPackage(String packageName) {
        return packageProcesses.getMap().get(packageName);
    }

    private void registerProcess(ProcessRequest.ProcessRequestInfo info, ProcessRecord r) {
        if (info == null) {
            return;
        }
        int pid = info.pid;
        IBinder clientToken = info.clientToken;
        IBinder processService = info.processService;
        IProcessService processServiceStub = IProcessService.Stub.asInterface(processService);
        // If the client binders cannot be turned into interfaces, the new process is killed and r
        // stays unregistered.
        if (processServiceStub == null) {
            Process.killProcess(pid);
            return;
        }
        IInterface appThread;
        // BuildChecker decides whether the application thread comes from IApplicationThread.Stub
        // or from LegacyServiceFetcher.
        if (BuildChecker.usesStubThread()) {
            appThread = IApplicationThread.Stub.asInterface(clientToken);
        } else {
            appThread = (IInterface) LegacyServiceFetcher.instance.call(clientToken);
        }
        if (appThread == null) {
            Process.killProcess(pid);
            return;
        }
        try {
            // When the process service dies, the recipient unlinks itself and removes the record,
            // which frees its slot for findFreeProcessId.
            processService.linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    processService.unlinkToDeath(this, 0);
                    unregisterProcess(r);
                }
            }, 0);
        } catch (RemoteException e) {
            // If linking fails, r is neither attached nor added to the maps.
            e.printStackTrace();
            return;
        }
        // Attach runs before the maps are filled, because they are keyed by r.pid and r.uid.
        r.attach(appThread, pid, processServiceStub);
        packageProcesses.put(r.processName, r.uid, r);
        synchronized (processes) {
            processes.put(r.pid, r);
        }
    }

    private void unregisterProcess(ProcessRecord r) {
        packageProcesses.remove(r.processName, r.uid);
        synchronized (processes) {
            processes.remove(r.pid);
        }

        ServiceCenter.getInstance().onProcessDied(r);
        ActivityCenter.getInstance().onProcessDied(r);
    }

    public ProcessRecord startProcess(String processName, String packageName, int userId, boolean notify) {
        // The low-slot cleanup is skipped for caller-driven starts (notify true).
        killProcessesIfLow(notify);
        int pid = -1;
        if (notify) {
            // With notify, the record belongs to the binder caller's own pid.
            pid = getCallingPid();
        }

        PluginPackage ps = PackageCenter.getInstance().getPackage(packageName);
        if (ps == null) {
            return null;
        }

        ApplicationInfo info = PackageCenter.getInstance().getApplicationInfo(packageName, 0, userId);
        if (info == null) {
            return null;
        }

        // Only explicit starts clear the package's stopped flag for that user and persist the
        // change.
        if (!notify && ps.isStopped(userId)) {
            ps.setStopped(userId, false);
            AppCenter.getInstance().persist();
        }
        int uid = UserIdHelper.getUid(userId, ps.appId);
        ProcessRecord r;
        // Explicit starts look up by process name and uid, while caller-driven starts look up by
        // the caller's pid.
        if (!notify) {
            r = getProcessByName(processName, uid);
        } else {
            r = getProcessByPid(pid);
        }
        if (r != null) {
            // An existing record is reused only if its application thread's binder still answers a
            // ping. Otherwise a new record replaces it.
            if (r.appThread.asBinder().pingBinder()) {
                return r;
            }
        }
        int slot;
        if (!notify) {
            slot = findFreeProcessId();
        } else {
            String selfProcess = AppHolder.getInstance().getPackageName();
            String myProcess = getProcessName(pid);
            // A caller-driven start takes its slot from its own process name compared with the
            // host package name, not from the free-slot search.
            slot = ProcessSlots.getSlot(selfProcess, myProcess);
        }
        if (slot == -1) {
            return null;
        }
        r = new ProcessRecord(info, processName, uid, slot);

        registerProcess(ProcessRequest.start(uid, ProcessLimits.forSlot(slot)), r);
        // appThread is still null when ProcessRequest.start gave no info or registerProcess bailed
        // out, and then the start reports failure.
        if (r.appThread == null) {
            return null;
        }

        if (!notify) {
            // Only explicit starts record the package on the process. killPackageProcesses relies
            // on this map.
            r.packages.put(info.packageName, ps.name);
        }
        return r;
    }

    // Kills every process when fewer than three slots are left, unless started for a caller.
    public void killProcessesIfLow(boolean system) {
        // For example, with maxProcesses 10 and 8 records, 10 - 8 = 2 is below 3, so all 8 are
        // killed. The size is read before the lock is taken.
        if (!system && ProcessLimits.maxProcesses - processes.size() < 3) {
            synchronized (processes) {
                for (int i = 0; i < processes.size(); i++) {
                    ProcessRecord r = processes.valueAt(i);
                    Process.killProcess(r.pid);
                }
            }
        }
    }
}
