package unnamed;

import java.lang.reflect.Method;

// A hidden framework method found by Reflector (null when the platform lacks it); also a string decoder.
public class MethodInvoker<T> {
    public static String unscramble(Object text) {
        return String.valueOf(text);
    }

    public static String decode(Object text) {
        return String.valueOf(text);
    }

    protected final Method method;

    public MethodInvoker(Method method) {
        this.method = method;
    }
}
