package unnamed;

import android.content.Context;
import android.os.Binder;

// The container's user center; the container runs its apps as user 0.
public class UserManager extends Binder {

    private static UserManager sInstance;

    public static UserManager getInstance() {
        synchronized (UserManager.class) {
            if (sInstance == null) {
                sInstance = new UserManager();
            }
        }
        return sInstance;
    }

    private Context context;

    public void init(Context context) {
        this.context = context;
    }
}
