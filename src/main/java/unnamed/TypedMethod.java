package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// A hidden framework method with its result type.
public class TypedMethod<T> extends MethodInvoker<T> {

    public TypedMethod(Method method) {
        super(method);
    }

    // Calls the method; a missing method or a failing call throws.
    @SuppressWarnings("unchecked")
    public T invokeOrThrow(Object receiver, Object... args) {
        if (method == null) {
            throw new IllegalStateException("method not found");
        }
        try {
            return (T) method.invoke(receiver, args);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getTargetException());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
