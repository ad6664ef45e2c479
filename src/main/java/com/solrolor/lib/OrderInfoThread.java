package com.solrolor.lib;

public class OrderInfoThread {
    public static String decode(Object text) {
        return String.valueOf(text);
    }
}
