/*
 * Both methods only turn a value into its string form, so null becomes "null".
 */
package unnamed;

public class FileNames {
    public static String decodeFileName(Object text) {
        return String.valueOf(text);
    }

    public static String get(Object text) {
        return String.valueOf(text);
    }
}
