/*
 * Declares a hook handler that names the service and interface it wraps and attaches a single
 * host-package argument hook, constructed with -1, to one method name.
 */
package unnamed;

import android.content.Context;

import com.solrolor.lib.BeautyDataCache;
import com.solrolor.lib.bean.UpgradeRequest;

public class VersionCheckTask extends BaseHookHandler {
    @Override
    protected void registerHooks() {
        addHook(BeautyDataCache.unscrambleString((Object) ""), new HostPackageArgHook(this.context, -1));
    }

    @Override
    public String getServiceName() {
        return BeautyDataCache.unscrambleString((Object) "");
    }

    @Override
    public String getInterfaceName() {
        return UpgradeRequest.decode("");
    }

    public VersionCheckTask(Context context) {
        super(context);
    }
}
