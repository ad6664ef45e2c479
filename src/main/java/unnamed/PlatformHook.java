/*
 * Hook handler for one platform service that registers the same PriorityHook setup under several
 * method names and picks the service and interface names by BuildChecker.isNewPlatform().
 */
package unnamed;

import android.content.Context;

import com.solrolor.lib.VerifyCodeTask;

public class PlatformHook extends BaseHookHandler {
    public PlatformHook(Context context) {
        super(context);
    }

    @Override
    protected void registerHooks() {
        // Each registration gets its own PriorityHook(context, 0, -1000). Names that decode to the
        // same string share one map key, so the later put wins.
        addHook(VerifyCodeTask.decodeXor(""), new PriorityHook(context, 0, -1000));
        addHook(ExtrasStore.unscramble(""), new PriorityHook(context, 0, -1000));
        addHook(VerifyCodeTask.decodeXor(""), new PriorityHook(context, 0, -1000));
        addHook(ExtrasStore.unscramble(""), new PriorityHook(context, 0, -1000));
    }

    @Override
    public String getServiceName() {
        // Service name and interface name are chosen by the same check, so inject looks up a
        // binder and interface that belong together.
        return BuildChecker.isNewPlatform() ? VerifyCodeTask.decodeXor("") : ExtrasStore.unscramble("");
    }

    @Override
    public String getInterfaceName() {
        return BuildChecker.isNewPlatform() ? VerifyCodeTask.decodeXor("") : ExtrasStore.unscramble("");
    }
}
