package unnamed;

public class MethodInvoker {
    public static String unscramble(Object text) {
        return String.valueOf(text);
    }

    public static String decode(Object text) {
        return String.valueOf(text);
    }
}
