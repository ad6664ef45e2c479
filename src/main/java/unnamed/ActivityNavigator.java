/*
 * Each of the three methods returns String.valueOf of its argument, so null yields "null" and
 * equal inputs give equal results.
 */
package unnamed;

public class ActivityNavigator {
    public static String decode(Object text) {
        return String.valueOf(text);
    }

    public static String decodeSegment(Object text) {
        return String.valueOf(text);
    }

    public static String resolveAppKey(Object text) {
        return String.valueOf(text);
    }
}
