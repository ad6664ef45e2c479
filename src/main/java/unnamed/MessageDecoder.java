/*
 * Returns String.valueOf of its argument unchanged, so null becomes "null".
 */
package unnamed;

public class MessageDecoder {
    public static String decode(Object text) {
        return String.valueOf(text);
    }
}
