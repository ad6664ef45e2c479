/*
 * Both methods return String.valueOf of their argument, so null becomes the text "null".
 */
package unnamed;

public class IntentActions {
    public static String decode(Object text) {
        return String.valueOf(text);
    }

    public static String decodeValue(Object text) {
        return String.valueOf(text);
    }
}
