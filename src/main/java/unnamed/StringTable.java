/*
 * Both methods return String.valueOf of the argument, so null gives "null".
 */
package unnamed;

public class StringTable {
    public static String get(Object text) {
        return String.valueOf(text);
    }

    public static String getString(Object text) {
        return String.valueOf(text);
    }
}
