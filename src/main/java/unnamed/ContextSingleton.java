package unnamed;

import android.content.Context;
import android.os.Binder;

// The container's center for the remaining services.
public class ContextSingleton extends Binder {

    private static ContextSingleton sInstance;

    public static ContextSingleton getInstance() {
        synchronized (ContextSingleton.class) {
            if (sInstance == null) {
                sInstance = new ContextSingleton();
            }
        }
        return sInstance;
    }

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }
}
