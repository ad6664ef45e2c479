package unnamed;

import android.os.IBinder;
import android.os.ServiceManager;

// The platform's cache of system-service binders (a static map of ServiceManager) and the real binders behind it.
public class BinderCache {

    // The owner of the cache map: the ServiceManager class (the map is static).
    public static Object getHolder() {
        return ServiceManager.class;
    }

    // The real binder of a service, fetched again once its cache entry is removed.
    public static IBinder getBinder(String name) {
        return (IBinder) BinderServices.getService.call(name);
    }
}
