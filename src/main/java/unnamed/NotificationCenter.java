/*
 * A process-wide Binder singleton, created on the first getInstance call under the class lock,
 * whose only state is the Context that init stores.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

// The container's notification center.
public class NotificationCenter extends Binder {

    private static NotificationCenter sInstance;

    public static NotificationCenter getInstance() {
        synchronized (NotificationCenter.class) {
            if (sInstance == null) {
                sInstance = new NotificationCenter();
            }
        }
        return sInstance;
    }

    private Context context;

    public void init(Context context) {
        this.context = context;
    }
}
