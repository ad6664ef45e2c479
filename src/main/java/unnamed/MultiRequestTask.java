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
        addHook(PayStateManager.decodeXor(""), new ProxyHandler(this.context, -1));
        addHook(StringDecoder.unscrambleString(""), new ProxyHandler(this.context, -1));
        addHook(PayStateManager.decodeXor(""), new ContextHook(this.context));
        addHook(StringDecoder.unscrambleString(""), new ContextHook(this.context));
        addHook(PayStateManager.decodeXor(""), new ContextHook(this.context));
        addHook(StringDecoder.unscrambleString(""), new ContextHook(this.context));
        addHook(PayStateManager.decodeXor(""), new ContextHook(this.context));
    }
}
