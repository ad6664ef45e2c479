package unnamed;

public class StringLookupI {
    public static String decode(Object text) {
        return String.valueOf(text);
    }
}
