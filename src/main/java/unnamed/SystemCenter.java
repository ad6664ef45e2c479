/*
 * Lazily created singleton whose init stores a Context; a second init replaces the first, and
 * getInstance creates the instance under the class lock.
 */
package unnamed;

import android.content.Context;

// Holds the server's context for the container's system-side work.
public class SystemCenter {

    private static SystemCenter sInstance;

    public static SystemCenter getInstance() {
        synchronized (SystemCenter.class) {
            if (sInstance == null) {
                sInstance = new SystemCenter();
            }
        }
        return sInstance;
    }

    private Context context;

    public void init(Context context) {
        this.context = context;
    }
}
