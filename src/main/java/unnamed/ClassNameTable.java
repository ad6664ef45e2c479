/*
 * Three static helpers, each returning String.valueOf of its argument with no lookup or change.
 */
package unnamed;

public class ClassNameTable {
    public static String decode(Object text) {
        return String.valueOf(text);
    }

    public static String lookup(Object text) {
        return String.valueOf(text);
    }

    public static String get(Object text) {
        return String.valueOf(text);
    }
}
