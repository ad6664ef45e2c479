package unnamed;

import android.content.Intent;

// Client side of the container's activity center: launches an installed app's activity inside the container.
public class IntentLauncher extends ClientManagerBase {

    private static IntentLauncher instance;

    public static IntentLauncher getInstance() {
        synchronized (ManagerLock.class) {
            if (instance == null) {
                instance = new IntentLauncher();
            }
        }
        return instance;
    }

    // 0 when the container started the activity, -1 when the app's activity is not installed in it.
    public int launch(Intent intent, int userId) {
        ActivityCenter center = (ActivityCenter) queryService(ACTIVITY);
        return center.startActivity(intent, userId);
    }
}
