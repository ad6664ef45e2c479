package unnamed;

import java.lang.reflect.Field;

// Reads a hidden field: of an object, or a static one when the holder is a class.
public class HiddenFieldReader {

    public static Object getValue(Object holder, String fieldName) throws ReflectiveOperationException {
        Class<?> type = holder instanceof Class ? (Class<?>) holder : holder.getClass();
        Field field = type.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(holder instanceof Class ? null : holder);
    }
}
