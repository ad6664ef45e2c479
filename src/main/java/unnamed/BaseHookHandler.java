/*
 * Intercepts calls to an Android system service by wrapping it in java.lang.reflect.Proxy objects
 * whose handler is this class. Subclasses register hooks keyed by method name in registerHooks,
 * which runs from the constructor. inject then gets the real service interface, either from
 * getServiceInterface or by building one from the binder registered under getServiceName. It
 * creates a proxy of that interface and puts a binder proxy into ServiceManager's binder map.
 * Every proxied call reaches invoke, which runs the hook for that method name or forwards the call
 * to the real service or binder.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ServiceManager;
import android.text.TextUtils;

import com.welnovia.lib.utils.InterfaceUtils;
import com.virtualapp.lib.StringCodec;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseHookHandler implements InvocationHandler {

    // Walks the string from the end, XOR-ing characters alternately with 0x16 and 0x2e.
    public static String decryptString(Object encrypted) {
        String data = (String) encrypted;
        char[] decrypted = new char[data.length()];
        for (int i = decrypted.length - 1; i >= 0; i--) {
            char ch = data.charAt(i);
            // i is also decremented inside the index, so each pass handles two characters. For a
            // length of 3, index 2 is XOR-ed with 0x16, index 1 with 0x2e and index 0 with 0x16.
            decrypted[i--] = (char) (ch ^ 0x16);
            if (i < 0) {
                break;
            }
            ch = data.charAt(i);
            decrypted[i] = (char) (ch ^ 0x2e);
        }
        return new String(decrypted);
    }


    /**
     * Keyed by method name alone, so overloads share one hook, and a second addHook with the same
     * name replaces the first. The 5 is only an initial capacity.
     */
    protected Map<String, HookBase> methodHooks = new HashMap<>(5);
    protected Context context;
    /**
     * Set only when injectBinder succeeds. It stays null otherwise.
     */
    protected Object proxyBinder;
    /**
     * The real binder. invoke forwards to it any call that arrives through the binder proxy.
     */
    protected IBinder binder;
    /**
     * The real interface object. Hooks and forwarded calls run against it, never against a proxy.
     */
    protected Object service;
    protected Object proxyObject;

    public BaseHookHandler(Context context) {
        this.context = context;
        // Runs before the subclass's field initializers and constructor body, so overrides can
        // rely on context, which is set just above, but not on their own fields.
        registerHooks();
    }

    protected abstract void registerHooks();

    protected void addHook(String method, HookBase hook) {
        methodHooks.put(method, hook);
    }

    protected void addHooks(Map<String, HookBase> hooks) {
        methodHooks.putAll(hooks);
    }

    public String getServiceName() {
        return null;
    }

    public String getInterfaceName() {
        return null;
    }

    public void inject() {
        if (this.service == null) {
            this.service = getServiceInterface();
        }
        if (this.service != null) {
            // When an interface is supplied, its own binder is kept for forwarding binder-level
            // calls.
            binder = ((IInterface) this.service).asBinder();
        } else {
            // No interface supplied: build one from the binder registered under the service name
            String interfaceName = getInterfaceName();
            if (!TextUtils.isEmpty(interfaceName)) {
                IBinder originBinder = ServiceManager.getService(getServiceName());
                this.binder = originBinder;

                // Builds the interface by invoking a decoded static method of the named interface
                // class with the raw binder.
                this.service = ServiceProxyBuilder.on(interfaceName)
                        .call(StringCodec.decode(""), originBinder)
                        .get();
            }
        }

        if (this.service != null) {
            try {
                // Errors from proxy creation or injection are printed and swallowed, so
                // proxyObject may be set even when injectBinder fails.
                proxyObject = createProxy();
                injectBinder();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    private Object createProxy() {
        // The proxy implements the interfaces InterfaceUtils reports for the service's class, and
        // it is loaded by the same class loader.
        Class<?>[] interfaces = InterfaceUtils.getInterfaces(service.getClass());
        return Proxy.newProxyInstance(service.getClass().getClassLoader(), interfaces, this);
    }


    public IInterface getServiceInterface() {
        return null;
    }

    public boolean isEnabled() {
        return true;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Throwable tr;
        // A call to this one method name returns the interface proxy itself and never reaches a
        // hook or the service.
        if (method.getName().equals(StringCodec.decode(""))) {
            return proxyObject;
        }
        HookBase hook = methodHooks.get(method.getName());
        try {
            if (hook != null) {
                // The hook gets the real service as its target, not the proxy, so calling through
                // to it does not loop back into invoke.
                return hook.invokeHooked(service, method, args);
            } else {
                // Only the proxy from injectBinder implements IBinder, so its calls go to the real
                // binder and all others go to the service.
                if (proxy instanceof IBinder) {
                    return method.invoke(binder, args);
                } else {
                    return method.invoke(service, args);
                }
            }
        } catch (Throwable e) {
            tr = e;
            // Reflective calls wrap the callee's exception, so it is unwrapped and callers see
            // what the service or hook actually threw.
            if (tr instanceof InvocationTargetException) {
                InvocationTargetException invocationTarget = (InvocationTargetException) tr;
                if (invocationTarget.getTargetException() != null) {
                    tr = invocationTarget.getTargetException();
                }
            }
        }
        throw tr;
    }

    // Replaces the cached binder for the service name with a proxy routed through this handler.
    protected Object injectBinder() {
        try {
            // Reads a hidden static field of ServiceManager by its decoded name. Nothing changes
            // unless the value is a Map.
            Object binderMap = HiddenFieldReader.getValue(ServiceManager.class, SettingKeys.decode(""));
            if (binderMap instanceof Map) {
                Map mBinderMap = (Map) binderMap;
                Object oldBinder = mBinderMap.get(getServiceName());
                // The old entry is removed before ServiceManager is asked again. It is kept only
                // as a fallback for when that lookup returns null.
                mBinderMap.remove(getServiceName());

                IBinder realBinder = ServiceManager.getService(getServiceName());
                if (realBinder == null) {
                    // The old entry is reused only if it is a real IBinder and not a
                    // java.lang.reflect.Proxy, so a proxy from an earlier injection is never
                    // wrapped again.
                    if (oldBinder != null
                            && oldBinder instanceof IBinder
                            && !Proxy.isProxyClass(oldBinder.getClass())) {
                        realBinder = (IBinder) oldBinder;
                    }
                }

                if (realBinder != null) {
                    Class ownerClass = realBinder.getClass();
                    List<Class<?>> interfaces = InterfaceUtils.getInterfaceList(ownerClass);
                    Class[] classes;
                    // With no reported interfaces, the proxy implements none and the map entry is
                    // only an Object.
                    if (interfaces == null || interfaces.size() <= 0) {
                        classes = new Class[0];
                    } else {
                        classes = interfaces.toArray(new Class[interfaces.size()]);
                    }

                    Object proxyBinder = Proxy.newProxyInstance(ownerClass.getClassLoader(),
                            classes, this);

                    mBinderMap.put(getServiceName(), proxyBinder);
                    this.proxyBinder = proxyBinder;
                    return proxyBinder;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when the map is missing, no binder is found, or reflection fails.
        return null;
    }

    public Object getProxy() {
        // Creates the proxy lazily from service, so service must already be set, as inject does.
        if (proxyObject == null) {
            proxyObject = Proxy.newProxyInstance(service.getClass().getClassLoader(),
                    InterfaceUtils.getInterfaces(service.getClass()),
                    this
            );
        }
        return proxyObject;
    }

    public Object getProxyBinder() {
        return proxyBinder;
    }
}
