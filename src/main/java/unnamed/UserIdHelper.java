package unnamed;

import android.os.Binder;
import android.os.Process;

// User ids of the container's apps: a uid is the user id times 100000 plus the app id.
public class UserIdHelper {

    public static final int PER_USER_RANGE = 100000;

    public static int getUserId(int uid) {
        return uid / PER_USER_RANGE;
    }

    public static int getUid(int userId, int appId) {
        return userId * PER_USER_RANGE + appId % PER_USER_RANGE;
    }

    // The uid of an app id for this process's user.
    public static int getUid(int appId) {
        return getUid(myUserId(), appId);
    }

    public static int myUserId() {
        return getUserId(Process.myUid());
    }

    public static int getCallingUserId() {
        return getUserId(Binder.getCallingUid());
    }

    public static int getUserId() {
        return myUserId();
    }
}
