/*
 * decrypt returns String.valueOf of the argument; null gives "null".
 */
package unnamed;

public class TagHelper {
    public static String decrypt(Object text) {
        return String.valueOf(text);
    }
}
