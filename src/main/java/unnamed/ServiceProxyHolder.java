package unnamed;

import android.os.IBinder;

import java.lang.reflect.Method;

// Turns a binder into the interface of a hidden class that the platform may lack (its static asInterface).
public class ServiceProxyHolder {

    // Calls a hidden class's static asInterface(IBinder); null when the class or call fails.
    public static class BinderCast {
        private final String className;

        public BinderCast(String className) {
            this.className = className;
        }

        public Object call(IBinder binder) {
            try {
                Method method = Class.forName(className).getMethod("asInterface", IBinder.class);
                return method.invoke(null, binder);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
