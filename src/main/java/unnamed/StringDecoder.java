package unnamed;

public class StringDecoder {
    public static String decode(Object text) {
        return String.valueOf(text);
    }
}
