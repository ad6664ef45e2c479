/*
 * All three methods return String.valueOf of the argument unchanged; a null argument gives the
 * text "null".
 */
package unnamed;

public class MethodInvoker2 {
    public static String decode(Object text) {
        return String.valueOf(text);
    }

    public static String lookup(Object text) {
        return String.valueOf(text);
    }

    public static String decrypt(Object text) {
        return String.valueOf(text);
    }
}
