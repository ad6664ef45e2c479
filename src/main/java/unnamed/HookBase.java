package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Process;
import android.os.RemoteException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// One hooked method of a system service: beforeInvoke may answer the call itself (setResult, then true);
// otherwise the call goes on to the real service.
public class HookBase {

    protected final Context context;
    private final ThreadLocal<Object> result = new ThreadLocal<>();

    public HookBase(Context context) {
        this.context = context;
    }

    public Object invokeHooked(Object who, Method method, Object[] args) throws Throwable {
        result.remove();
        if (!beforeInvoke(who, method, args)) {
            setResult(call(who, method, args));
        }
        return result.get();
    }

    // True when the hook has answered the call.
    protected boolean beforeInvoke(Object who, Method method, Object[] args) throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
        return false;
    }

    protected Object call(Object who, Method method, Object[] args) throws Throwable {
        return method.invoke(who, args);
    }

    public void setResult(Object value) {
        result.set(value);
    }

    // The host's own package.
    protected String getHostPackageName() {
        return AppHolder.getInstance().getPackageName();
    }

    // What of the real system a guest may see: system apps and the host.
    protected boolean isAllowedPackage(ApplicationInfo info) {
        return info != null && ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || getHostPackageName().equals(info.packageName));
    }

    protected static boolean isEmptyArgs(Object[] array) {
        return array == null || array.length == 0;
    }

    // The uid the system knows this process by.
    protected int getHostUid() {
        return Process.myUid();
    }

    // The uid of the guest app running in this process, as the container numbers it.
    protected int getGuestUid() {
        return AppHolder.getInstance().getGuestUid();
    }
}
