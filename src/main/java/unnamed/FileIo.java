/*
 * Reads and writes UTF-8 text files named relative to the storage path that StorageUtils gives for
 * the context held by AppHolder. FileHelper does the byte I/O.
 */
package unnamed;

import com.solrolor.lib.StorageUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;

// Text files by name in the app's storage root (StorageUtils)
public class FileIo {

    public static File getFile(String name) {
        return new File(StorageUtils.getStoragePath(AppHolder.getInstance().getContext()), name);
    }

    public static boolean writeText(String content, String name) {
        return FileHelper.writeBytes(getFile(name).getPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    public static String readText(String name) {
        byte[] data = FileHelper.readBytes(getFile(name).getPath());
        // A null from readBytes is passed on as null.
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }
}
