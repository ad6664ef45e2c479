/*
 * Builds paths inside a per-package directory on the storage root that StorageUtils chooses,
 * joining the parts with strings from ActivityNavigator.decodeSegment and ResultCodes.xorDecode.
 * getAppDataPath returns that directory's absolute path without creating it. getOrCreateFilePath
 * and getFilePath first create the directory with mkdirs and then append filePath between further
 * joining strings. Each method prints any exception and returns an empty string in that case.
 */
package com.solrolor.lib;

import android.content.Context;

import com.com.wechat.special.lib.ResultCodes;

import java.io.File;

import unnamed.ActivityNavigator;

public class FilePathUtils {
    /**
     * The path is built only from the context's storage root and package name; the filePath
     * argument does not enter it.
     */
    public static String getAppDataPath(Context context, String filePath) {
        try {
            File file = new File(StorageUtils.getStoragePath(context)
                    + ActivityNavigator.decodeSegment("") + context.getPackageName()
                    + ResultCodes.xorDecode(""));
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getOrCreateFilePath(Context context, String filePath, int type) {
        String filename = "";
        try {
            File file = new File(StorageUtils.getStoragePath(context)
                    + ActivityNavigator.decodeSegment("") + context.getPackageName()
                    + ResultCodes.xorDecode(""));
            // mkdirs also creates missing parents; its boolean result is ignored, so a path is
            // returned even if creation did not succeed.
            if (!file.exists()) {
                file.mkdirs();
            }
            if (type == 1) {
                filename = file.getAbsolutePath()
                        + ActivityNavigator.decodeSegment("")
                        + filePath + ResultCodes.xorDecode("");
            } else {
                filename = file.getAbsolutePath()
                        + ActivityNavigator.decodeSegment("")
                        + filePath + ResultCodes.xorDecode("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filename;
    }

    /**
     * Builds the same directory and name as getOrCreateFilePath, creating the directory first in
     * the same way.
     */
    public static String getFilePath(Context context, String filePath, int type) {
        String filename = "";
        try {
            File file = new File(StorageUtils.getStoragePath(context)
                    + ActivityNavigator.decodeSegment("") + context.getPackageName()
                    + ResultCodes.xorDecode(""));
            if (!file.exists()) {
                file.mkdirs();
            }
            if (type == 1) {
                filename = file.getAbsolutePath()
                        + ActivityNavigator.decodeSegment("")
                        + filePath + ResultCodes.xorDecode("");
            } else {
                filename = file.getAbsolutePath()
                        + ActivityNavigator.decodeSegment("")
                        + filePath + ResultCodes.xorDecode("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filename;
    }
}
