// Stand-in for the container's native engine (a JNI library that is not in this tree).
package com.welnovia.lib.component;

import android.content.Context;

public class NativeManager {

    // The native engine's client key; without the engine there is none.
    public static String getinfo(Context context) {
        return "";
    }

    // The host path a guest's file path is redirected to; without the engine no path is redirected.
    public static String getRedirectedPath(String path) {
        return null;
    }
}
