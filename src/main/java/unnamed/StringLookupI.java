package unnamed;

import java.lang.reflect.Field;

// A hidden framework field found by Reflector (null when the platform lacks it); also a string decoder.
public class StringLookupI<T> {
    public static String decode(Object text) {
        return String.valueOf(text);
    }

    private final Field field;

    public StringLookupI(Field field) {
        this.field = field;
    }

    // The field's value in the object; a missing field throws.
    @SuppressWarnings("unchecked")
    public T get(Object owner) {
        if (field == null) {
            throw new IllegalStateException("field not found");
        }
        try {
            return (T) field.get(owner);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
