package com.solrolor.lib;

public class StringDecoder {
    public static String decode(Object text) {
        return String.valueOf(text);
    }

    public static String unscrambleString(Object text) {
        return String.valueOf(text);
    }
}
