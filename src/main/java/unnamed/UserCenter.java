package unnamed;

import android.content.Context;
import android.os.Binder;

// The container's user center; the container runs its apps as user 0.
public class UserCenter extends Binder {

    private static UserCenter sInstance;

    public static UserCenter getInstance() {
        synchronized (UserCenter.class) {
            if (sInstance == null) {
                sInstance = new UserCenter();
            }
        }
        return sInstance;
    }

    private Context context;

    public void init(Context context) {
        this.context = context;
    }
}
