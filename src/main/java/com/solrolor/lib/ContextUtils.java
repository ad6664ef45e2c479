package com.solrolor.lib;

import android.content.Context;

import unnamed.AppHolder;

public class ContextUtils {
    public static Context getAppContext() {
        return AppHolder.getInstance().getContext();
    }

    /** Decodes a string by XOR-ing its characters alternately with two keys, starting from the end. */
    public static String unscrambleString(Object rawInput) {
        String encoded = (String) rawInput;
        int len = encoded.length();
        char[] decoded = new char[len];
        for (int i = len - 1; i >= 0; i -= 2) {
            decoded[i] = (char) (encoded.charAt(i) ^ 0x07);
            if (i - 1 >= 0) {
                decoded[i - 1] = (char) (encoded.charAt(i - 1) ^ 0x57);
            }
        }
        return new String(decoded);
    }
}
