package unnamed;

import android.os.Binder;

public class CallerUtil {
    public static String decode(Object text) {
        return String.valueOf(text);
    }

    public static String resolve(Object text) {
        return String.valueOf(text);
    }

    // The uid of the app calling the container's server: its guest process's uid, else the binder caller's.
    public static int getCallingUid() {
        return ProcessManager.getInstance().getProcessUid(Binder.getCallingPid());
    }
}
