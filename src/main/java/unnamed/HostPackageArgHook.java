package unnamed;

import android.content.Context;
import android.os.Process;

import java.lang.reflect.Method;

// Passes a call on to the real service with the host's package in place of the guest's (the system knows only
// the host): the package argument at an index (a negative one counts back from the end), and the uid argument
// at a second index, when given, set to the host's uid.
public class HostPackageArgHook extends HookBase {

    private final int packageIndex;
    private final int uidIndex;

    public HostPackageArgHook(Context context, int packageIndex) {
        this(context, packageIndex, -1);
    }

    public HostPackageArgHook(Context context, int packageIndex, int uidIndex) {
        super(context);
        this.packageIndex = packageIndex;
        this.uidIndex = uidIndex;
    }

    @Override
    protected boolean beforeInvoke(Object who, Method method, Object[] args) {
        if (args == null) {
            return false;
        }
        int index = packageIndex < 0 ? args.length + packageIndex : packageIndex;
        if (index >= 0 && index < args.length && args[index] instanceof String) {
            args[index] = getHostPackageName();
        }
        if (uidIndex >= 0 && uidIndex < args.length && args[uidIndex] instanceof Integer) {
            args[uidIndex] = Process.myUid();
        }
        return false;
    }
}
