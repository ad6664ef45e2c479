/*
 * Copies a file in 8 KB chunks, replacing any file already at destPath.
 */
package com.welnovia.lib.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    public static void copyFile(String srcPath, String destPath) throws IOException {
        // The nested try blocks close the output first and still close the input when opening the
        // output fails; every IOException reaches the caller.
        InputStream in = new FileInputStream(srcPath);
        try {
            OutputStream out = new FileOutputStream(destPath);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
