package com.solrolor.lib;

public class SendThread {
    public static String decode(Object text) {
        return String.valueOf(text);
    }
}
