/*
 * Typed get and put pairs over the SharedPreferences that CachePaths.getPreferences returns for a
 * name, looked up again on each call. Getters return the default when the key is missing; a key
 * stored with another type throws ClassCastException. decode and unscramble just return
 * String.valueOf.
 */
package unnamed;

import android.content.Context;

import com.beauty.common.CachePaths;

public class PrefsHelper {
    public static String decode(Object text) {
        return String.valueOf(text);
    }

    public static String unscramble(Object text) {
        return String.valueOf(text);
    }

    public static String getString(Context context, String prefsName, String key, String defValue) {
        return CachePaths.getPreferences(context, prefsName).getString(key, defValue);
    }

    public static void putString(Context context, String prefsName, String key, String value) {
        // commit writes synchronously, so each put blocks its caller until the write ends; the
        // returned success flag is not passed on.
        CachePaths.getPreferences(context, prefsName).edit().putString(key, value).commit();
    }

    public static long getLong(Context context, String prefsName, String key, long defValue) {
        return CachePaths.getPreferences(context, prefsName).getLong(key, defValue);
    }

    public static void putLong(Context context, String prefsName, String key, long value) {
        CachePaths.getPreferences(context, prefsName).edit().putLong(key, value).commit();
    }

    public static int getInt(Context context, String prefsName, String key, int defValue) {
        return CachePaths.getPreferences(context, prefsName).getInt(key, defValue);
    }

    public static void putInt(Context context, String prefsName, String key, int value) {
        CachePaths.getPreferences(context, prefsName).edit().putInt(key, value).commit();
    }

    public static boolean getBoolean(Context context, String prefsName, String key, boolean defValue) {
        return CachePaths.getPreferences(context, prefsName).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String prefsName, String key, boolean value) {
        CachePaths.getPreferences(context, prefsName).edit().putBoolean(key, value).commit();
    }
}
