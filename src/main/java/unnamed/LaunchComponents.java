/*
 * One process-wide instance holds a single ComponentName, null until first set. The field is
 * volatile, so each read sees the latest write from any thread.
 */
package unnamed;

import android.content.ComponentName;

// The app component the container launched last.
public class LaunchComponents {

    private static final LaunchComponents sInstance = new LaunchComponents();
    private volatile ComponentName currentComponent;

    public static LaunchComponents getInstance() {
        return sInstance;
    }

    public ComponentName getCurrentComponent() {
        return currentComponent;
    }

    public void setCurrentComponent(ComponentName component) {
        currentComponent = component;
    }
}
