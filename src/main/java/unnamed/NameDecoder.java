/*
 * decode only returns String.valueOf of its argument, turning null into "null".
 */
package unnamed;

public class NameDecoder {
    public static String decode(Object text) {
        return String.valueOf(text);
    }
}
