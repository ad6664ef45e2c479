/*
 * Decides whether the running process and an APK file are 64-bit. The APK check scans the
 * archive's lib/ entries and uses the host's answer only when it finds no native library of any
 * ABI.
 */
package unnamed;

import android.os.Build;
import android.os.Process;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ArchUtils {

    public static boolean hostIs64Bit() {
        // Process.is64Bit exists only from API 23, so older hosts are reported as 32-bit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Process.is64Bit();
        }
        return false;
    }

    // An APK is 64-bit when it ships 64-bit native libraries; one without native libraries runs as the host does
    public static boolean apkIs64Bit(String apkPath) {
        boolean hasNative = false;
        try {
            ZipFile zip = new ZipFile(apkPath);
            try {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (!name.startsWith("lib/") || !name.endsWith(".so")) {
                        continue;
                    }
                    // The first 64-bit entry returns at once; the finally block still closes the
                    // archive.
                    if (name.startsWith("lib/arm64-v8a/") || name.startsWith("lib/x86_64/")) {
                        return true;
                    }
                    hasNative = true;
                }
            } finally {
                zip.close();
            }
        } catch (Exception e) {
            // A missing or unreadable archive counts as having no native code, so the result then
            // follows the host.
            e.printStackTrace();
        }
        return !hasNative && hostIs64Bit();
    }
}
