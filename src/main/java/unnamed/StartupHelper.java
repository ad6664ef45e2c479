/*
 * Lazily created singleton with one flag: isStarted returns false until init is called and true
 * afterwards; nothing here resets it.
 */
package unnamed;

// Marks the container's server as started.
public class StartupHelper {

    private static StartupHelper sInstance;
    private boolean started;

    public static StartupHelper getInstance() {
        synchronized (StartupHelper.class) {
            if (sInstance == null) {
                sInstance = new StartupHelper();
            }
        }
        return sInstance;
    }

    public void init() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }
}
