/*
 * Declares a hook handler that supplies the service and interface names it wraps and, in
 * registerHooks, attaches argument hooks to several method names. Two of the hooks are
 * host-package hooks constructed with -1. The rest are guest-package hooks, each bound to the
 * handler's context.
 */
package unnamed;

import android.content.Context;

import com.solrolor.lib.PayStateManager;
import com.solrolor.lib.StringDecoder;

public class MultiRequestTask extends BaseHookHandler {
    @Override
    public String getServiceName() {
        return PayStateManager.decodeXor("");
    }

    @Override
    public String getInterfaceName() {
        return StringDecoder.unscrambleString("");
    }

    public MultiRequestTask(Context context) {
        super(context);
    }

    @Override
    protected void registerHooks() {
        // Each addHook pairs a decoded method name with a fresh hook instance, so no hook object
        // is shared between names.
        addHook(PayStateManager.decodeXor(""), new HostPackageArgHook(this.context, -1));
        addHook(StringDecoder.unscrambleString(""), new HostPackageArgHook(this.context, -1));
        addHook(PayStateManager.decodeXor(""), new GuestPackageArgHook(this.context));
        addHook(StringDecoder.unscrambleString(""), new GuestPackageArgHook(this.context));
        addHook(PayStateManager.decodeXor(""), new GuestPackageArgHook(this.context));
        addHook(StringDecoder.unscrambleString(""), new GuestPackageArgHook(this.context));
        addHook(PayStateManager.decodeXor(""), new GuestPackageArgHook(this.context));
    }
}
