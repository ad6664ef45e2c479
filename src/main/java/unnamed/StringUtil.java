/*
 * decode and unscramble both return String.valueOf of the argument unchanged.
 */
package unnamed;

public class StringUtil {
    public static String decode(Object text) {
        return String.valueOf(text);
    }

    public static String unscramble(Object text) {
        return String.valueOf(text);
    }
}
