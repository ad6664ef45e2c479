/*
 * lookup returns the argument's String.valueOf text; null gives "null".
 */
package unnamed;

public class StringLookupC {
    public static String lookup(Object text) {
        return String.valueOf(text);
    }
}
