package unnamed;

// The container's fixed names and its number of guest process slots.
public class ProcessLimits {

    public static final String SERVER_PROVIDER = "com.hello.wxspmy.mult.server";
    public static final String JOB_SERVICE_CLASS = "com.welnovia.lib.component.MultCoreService";
    public static int maxProcesses = 10;

    // The process name of a guest slot: the host's package name and the slot number.
    public static String forSlot(int slot) {
        return AppHolder.getInstance().getPackageName() + ":p" + slot;
    }
}
