package unnamed;

import android.os.Bundle;
import android.os.IBinder;

// Carries a binder inside a Bundle (the provider's answer to a client).
public class BinderBundle {

    private static final String KEY_BINDER = "binder";

    public static Bundle putBinder(IBinder binder) {
        Bundle bundle = new Bundle();
        bundle.putBinder(KEY_BINDER, binder);
        return bundle;
    }

    public static IBinder getBinder(Bundle bundle) {
        return bundle.getBinder(KEY_BINDER);
    }
}
