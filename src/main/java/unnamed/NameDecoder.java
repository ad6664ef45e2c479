package unnamed;

public class NameDecoder {
    public final String name;

    public NameDecoder(String name) {
        this.name = name;
    }

    public static String decode(Object text) {
        return String.valueOf(text);
    }
}
