/*
 * Returns String.valueOf of its argument unchanged; null becomes "null".
 */
package unnamed;

public class SettingKeys {
    public static String decode(Object text) {
        return String.valueOf(text);
    }
}
