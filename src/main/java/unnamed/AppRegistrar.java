/*
 * Both helpers return String.valueOf of the argument, unchanged.
 */
package unnamed;

public class AppRegistrar {
    public static String decode(Object text) {
        return String.valueOf(text);
    }

    public static String decrypt(Object text) {
        return String.valueOf(text);
    }
}
