package com.welnovia.lib.utils;

public class ParcelCodec {
    public static String decrypt(Object text) {
        return String.valueOf(text);
    }
}
