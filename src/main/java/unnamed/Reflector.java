/*
 * Wraps one class and looks up declared methods and fields on it and then on each superclass,
 * making the first match accessible and wrapping it in TypedMethod, MethodInvoker or
 * StringLookupI. A lookup that finds nothing wraps null instead of failing, so the failure appears
 * only when the wrapper is used.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

// Finds hidden framework members by name; a class or member the platform lacks gives a member that throws when used.
public class Reflector {

    private final Class<?> type;

    private Reflector(Class<?> type) {
        this.type = type;
    }

    public static Reflector forClass(String className) {
        try {
            return new Reflector(Class.forName(className));
        } catch (ClassNotFoundException e) {
            // A missing class keeps a null type, so every later lookup loop runs zero times and
            // yields a null-backed wrapper.
            return new Reflector(null);
        }
    }

    private Method findMethod(String name, Object... parameterTypes) {
        Class<?>[] types = new Class<?>[parameterTypes.length];
        for (int i = 0; i < types.length; i++) {
            // Each parameter type must be a Class; anything else throws ClassCastException here,
            // before any search.
            types[i] = (Class<?>) parameterTypes[i];
        }
        // getDeclaredMethod sees private members but not inherited ones, hence the walk up the
        // superclass chain; the nearest declaration wins.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, types);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }

    public <T> TypedMethod<T> getTypedMethod(String name, Object... parameterTypes) {
        return new TypedMethod<>(findMethod(name, parameterTypes));
    }

    public <T> MethodInvoker<T> getMethod(String name, Object... parameterTypes) {
        return new MethodInvoker<>(findMethod(name, parameterTypes));
    }

    public <T> StringLookupI<T> getField(String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return new StringLookupI<>(field);
            } catch (NoSuchFieldException ignored) {
            }
        }
        return new StringLookupI<>(null);
    }
}
