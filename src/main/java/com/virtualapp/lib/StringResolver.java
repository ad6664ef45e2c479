/*
 * Both methods return String.valueOf of the argument, so null gives "null".
 */
package com.virtualapp.lib;

public class StringResolver {
    public static String resolve(Object text) {
        return String.valueOf(text);
    }

    public static String decodeXor(Object text) {
        return String.valueOf(text);
    }
}
