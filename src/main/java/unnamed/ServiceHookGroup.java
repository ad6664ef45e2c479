/*
 * Registers HostPackageArgHook handlers on one system service interface, and both the service and
 * the interface names come from decoded constants. Twelve registrations come in six pairs, one
 * name from each of the two decoders. Most pairs use the same numeric settings for both entries.
 * In the last pair, the TagHelper entry uses -1 where the ParcelCodec entry uses -3 and 1.
 */
package unnamed;

import android.content.Context;

import com.welnovia.lib.utils.ParcelCodec;

public class ServiceHookGroup extends BaseHookHandler {

    public ServiceHookGroup(Context hostContext) {
        super(hostContext);
    }

    @Override
    protected void registerHooks() {

        addHook(ParcelCodec.decrypt(""), new HostPackageArgHook(context, -3, 1));
        addHook(TagHelper.decrypt(""), new HostPackageArgHook(context, -3, 1));

        addHook(ParcelCodec.decrypt(""), new HostPackageArgHook(context, -1));
        addHook(TagHelper.decrypt(""), new HostPackageArgHook(context, -1));

        addHook(ParcelCodec.decrypt(""), new HostPackageArgHook(context, -1));
        addHook(TagHelper.decrypt(""), new HostPackageArgHook(context, -1));

        addHook(ParcelCodec.decrypt(""), new HostPackageArgHook(context, -1));
        addHook(TagHelper.decrypt(""), new HostPackageArgHook(context, -1));

        addHook(ParcelCodec.decrypt(""), new HostPackageArgHook(context, -1));
        addHook(TagHelper.decrypt(""), new HostPackageArgHook(context, -1));

        addHook(ParcelCodec.decrypt(""), new HostPackageArgHook(context, -3, 1));
        addHook(TagHelper.decrypt(""), new HostPackageArgHook(context, -1));
    }

    @Override
    public String getServiceName() {
        // The service and interface names come from the same two decoders used for the method
        // names above.
        return ParcelCodec.decrypt("");
    }

    @Override
    public String getInterfaceName() {
        return TagHelper.decrypt("");
    }
}
