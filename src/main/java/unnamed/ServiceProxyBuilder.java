package unnamed;

import java.lang.reflect.Method;

// Calls a static method of a class named at run time (a service interface's Stub) and keeps its result.
public class ServiceProxyBuilder {

    private final String className;
    private Object result;

    private ServiceProxyBuilder(String className) {
        this.className = className;
    }

    public static ServiceProxyBuilder on(String className) {
        return new ServiceProxyBuilder(className);
    }

    // Calls the static method with one-argument-per-parameter matching by name and count; failures throw.
    public ServiceProxyBuilder call(String methodName, Object... args) {
        try {
            for (Method method : Class.forName(className).getMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                    result = method.invoke(null, args);
                    return this;
                }
            }
            throw new NoSuchMethodException(className + "." + methodName);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public Object get() {
        return result;
    }
}
