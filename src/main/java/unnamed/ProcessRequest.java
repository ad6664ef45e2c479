package unnamed;

import android.os.Bundle;
import android.os.IBinder;

// Starts a guest slot process: calls the slot's provider, which would run in that process and answer with its pid,
// its application-thread token and its process service. The engine that loads a guest into a process is not in this
// tree, so no provider answers and a guest's process is never registered.
public class ProcessRequest {

    public static class ProcessRequestInfo {
        public int pid;
        public IBinder clientToken;
        public IBinder processService;
    }

    // The slot's answer, or null when no process answered.
    public static ProcessRequestInfo start(int uid, String processName) {
        Bundle extras = new ProviderCaller.Builder(AppHolder.getInstance().getContext(), processName.replace(':', '.'))
                .setKey(String.valueOf(uid)).execute();
        if (extras == null) {
            return null;
        }
        ProcessRequestInfo info = new ProcessRequestInfo();
        info.pid = extras.getInt("pid");
        info.clientToken = extras.getBinder("client");
        info.processService = extras.getBinder("service");
        return info;
    }
}
