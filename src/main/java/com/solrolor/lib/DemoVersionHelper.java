/*
 * Keeps a demo version number in two places: the preference saved through BeautyDataCache, and a
 * text file written through FileIo under demoFileSuffix. isDemoExpired reports expiry only when
 * the installed app's version code is greater than both numbers.
 */
package com.solrolor.lib;

import unnamed.AppHolder;
import unnamed.FileIo;

public class DemoVersionHelper {
    public static final String demoFileSuffix = ".beautydemo";

    /** Decodes a string by XOR-ing its characters alternately with two keys, starting from the end. */
    public static String unscrambleSuffix(Object rawInput) {
        String encoded = (String) rawInput;
        int len = encoded.length();
        char[] decoded = new char[len];
        // Same reverse two-key walk as BeautyDataCache.unscrambleString, with 0x2f for the last
        // position and 0x20 for the one before it.
        for (int i = len - 1; i >= 0; i -= 2) {
            decoded[i] = (char) (encoded.charAt(i) ^ 0x2f);
            if (i - 1 >= 0) {
                decoded[i - 1] = (char) (encoded.charAt(i - 1) ^ 0x20);
            }
        }
        return new String(decoded);
    }

    /**
     * Any exception yields false. E.g. app version 12 with saved 10 and file 11 is expired; with
     * file 12 it is not.
     */
    public static boolean isDemoExpired() {
        try {
            int demoSaveVersion = BeautyDataCache.getDemoVersion(AppHolder.getInstance().getContext());
            int appVersion = DeviceInfo.appVersionCode;
            int demoFileVersion = readDemoVersion();
            if (appVersion > demoSaveVersion && appVersion > demoFileVersion) {
                return true;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean writeDemoVersion(int demoVersion) {
        FileIo.writeText(emptyString + demoVersion, demoFileSuffix);
        return true;
    }

    public static int readDemoVersion() {
        try {
            String demoData = FileIo.readText(demoFileSuffix);
            // A missing file or non-numeric text lands in the catch and reads as 0.
            return Integer.parseInt(demoData);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static final String emptyString = "";
}
