/*
 * The same lazily created, class-locked Binder singleton as the other centers; setContext stores
 * its only state, a Context.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

// The container's center for the remaining services.
public class OtherCenter extends Binder {

    private static OtherCenter sInstance;

    public static OtherCenter getInstance() {
        synchronized (OtherCenter.class) {
            if (sInstance == null) {
                sInstance = new OtherCenter();
            }
        }
        return sInstance;
    }

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }
}
