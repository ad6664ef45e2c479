/*
 * decode returns String.valueOf of its argument, so null gives "null".
 */
package com.welnovia.lib.utils;

public class TextDecoder {
    public static String decode(Object text) {
        return String.valueOf(text);
    }
}
