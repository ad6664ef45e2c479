package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

// Passes a call on to the real service with every argument that names an app of the container replaced by
// the host's package.
public class GuestPackageArgHook extends HookBase {

    public GuestPackageArgHook(Context context) {
        super(context);
    }

    @Override
    protected boolean beforeInvoke(Object who, Method method, Object[] args) {
        for (int i = 0; args != null && i < args.length; i++) {
            if (args[i] instanceof String && PackageCenter.getInstance().getPackage((String) args[i]) != null) {
                args[i] = getHostPackageName();
            }
        }
        return false;
    }
}
