package unnamed;

import android.content.pm.ApplicationInfo;
import android.os.IInterface;
import android.util.ArrayMap;

// A guest process of the container: its slot, uid and process name, the packages running in it, and once it
// has attached, its pid, its application thread and its process service.
public class ProcessRecord {

    public final ApplicationInfo info;
    public final String processName;
    public final int uid;
    public final int userId;
    public final int slot;
    public final ArrayMap<String, String> packages = new ArrayMap<>();
    public int pid;
    public IInterface appThread;
    public IProcessService processService;

    public ProcessRecord(ApplicationInfo info, String processName, int uid, int slot) {
        this.info = info;
        this.processName = processName;
        this.uid = uid;
        this.userId = UserIdHelper.getUserId(uid);
        this.slot = slot;
    }

    public void attach(IInterface appThread, int pid, IProcessService processService) {
        this.appThread = appThread;
        this.pid = pid;
        this.processService = processService;
    }
}
