package unnamed;

import android.os.ServiceManager;

// The platform's registry of system-service binders.
public class BinderServices {

    public static final ServiceLookup getService = new ServiceLookup();

    public static class ServiceLookup {
        // The binder registered under the name, or null.
        public Object call(String name) {
            return ServiceManager.getService(name);
        }
    }
}
