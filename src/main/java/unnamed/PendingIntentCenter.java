/*
 * A Binder singleton built lazily under the class lock on the first getInstance call; setContext
 * keeps the Context, its only state.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

// The container's pending-intent center.
public class PendingIntentCenter extends Binder {

    private static PendingIntentCenter sInstance;

    public static PendingIntentCenter getInstance() {
        synchronized (PendingIntentCenter.class) {
            if (sInstance == null) {
                sInstance = new PendingIntentCenter();
            }
        }
        return sInstance;
    }

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }
}
