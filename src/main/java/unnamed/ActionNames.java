/*
 * Turns any value into its string form with String.valueOf, so null becomes "null".
 */
package unnamed;

public class ActionNames {
    public static String decode(Object text) {
        return String.valueOf(text);
    }
}
