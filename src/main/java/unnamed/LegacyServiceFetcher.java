package unnamed;

// The application-thread cast of older platforms (ApplicationThreadNative.asInterface).
public class LegacyServiceFetcher {
    public static final ServiceProxyHolder.BinderCast instance = new ServiceProxyHolder.BinderCast("android.app.ApplicationThreadNative");
}
