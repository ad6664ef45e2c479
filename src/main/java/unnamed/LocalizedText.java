/*
 * All three methods return String.valueOf of the argument, so a null argument yields the text
 * "null".
 */
package unnamed;

public class LocalizedText {
    public static String unscrambleString(Object text) {
        return String.valueOf(text);
    }

    public static String decode(Object text) {
        return String.valueOf(text);
    }

    public static String unscramble(Object text) {
        return String.valueOf(text);
    }
}
