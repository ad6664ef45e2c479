/*
 * decode returns String.valueOf of its argument unchanged; null yields "null".
 */
package unnamed;

public class MultiIntentExtras {
    public static String decode(Object text) {
        return String.valueOf(text);
    }
}
