package unnamed;

import android.content.Context;
import android.os.Binder;

// The container's pending-intent center.
public class BinderTokenStore extends Binder {

    private static BinderTokenStore sInstance;

    public static BinderTokenStore getInstance() {
        synchronized (BinderTokenStore.class) {
            if (sInstance == null) {
                sInstance = new BinderTokenStore();
            }
        }
        return sInstance;
    }

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }
}
