/*
 * Treats null and zero-length strings alike as empty; whitespace counts as content.
 */
package unnamed;

public class StringChecks {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
