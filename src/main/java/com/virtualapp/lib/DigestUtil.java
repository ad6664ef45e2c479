package com.virtualapp.lib;

import java.io.File;
import java.security.MessageDigest;

import unnamed.FileHashUtils;

public class DigestUtil {
    /** MD5 hex of the file at path, "" when it can't be read. */
    public static String fileDigest(String path) {
        try {
            return FileHashUtils.getFileMd5(new File(path));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** MD5 hex of the text's UTF-8 bytes. */
    public static String stringDigest(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return FileHashUtils.toHex(digest.digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
