/*
 * Builds and reads files on external storage or a given directory. Instance methods join relative
 * names to a root path fixed at construction, while static methods take full paths and read or
 * write whole files as bytes or text. Most static methods catch exceptions, print the message and
 * return false or null instead of throwing. saveStream uses createDir and createFile, in that
 * order, before copying a stream into the new file.
 */
package unnamed;

import android.os.Environment;

import com.solrolor.lib.VerifyCodeTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHelper {
    /**
     * Joined to each name by plain string concatenation, so no separator is inserted between the
     * root and the name.
     */
    private String rootPath;

    /**
     * Roots at the external storage directory with a decoded suffix appended.
     */
    public FileHelper() {
        this.rootPath = Environment.getExternalStorageDirectory() + com.welnovia.lib.utils.StringDecoder.decode((Object) "");
    }

    public FileHelper(String rootPath) {
        this.rootPath = rootPath + VerifyCodeTask.decodeXor("");
    }

    public String getRootPath() {
        return this.rootPath;
    }


    /**
     * The createNewFile result is ignored, so the File is returned whether it was newly made or
     * already existed; a missing parent directory makes createNewFile throw IOException.
     */
    public File createFile(String fileName) throws IOException {
        File file = new File(this.rootPath + fileName);
        file.createNewFile();
        return file;
    }

    /**
     * mkdirs also creates missing parents; its boolean is ignored, so the File is returned even if
     * creation failed.
     */
    public File createDir(String dir) {
        File dirFile = new File(this.rootPath + dir);
        dirFile.mkdirs();
        return dirFile;
    }

    public boolean exists(String filePath) {
        File file = new File(this.rootPath + filePath);
        return file.exists();
    }

    public boolean delete(String filePath) {
        File file = new File(this.rootPath + filePath);
        return file.delete();
    }

    /**
     * Truncates and overwrites any existing file; try-with-resources closes the stream on every
     * path, and true is returned once write completes.
     */
    public static boolean writeBytes(String filePath, byte[] data) {
        boolean flag = false;
        try (FileOutputStream fos = new FileOutputStream(filePath)) {
            fos.write(data);
            flag = true;
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return flag;
    }

    /**
     * Delegates with a decoded charset name.
     */
    public static boolean writeText(String filePath, String text) {
        return writeTextWithCharset(filePath, text, com.welnovia.lib.utils.StringDecoder.decode((Object) ""));
    }


    /**
     * An unknown charset makes getBytes throw, which is caught here and turned into false without
     * touching the file.
     */
    public static boolean writeTextWithCharset(String filePath, String text, String charset) {
        try {
            byte[] data = text.getBytes(charset);
            return writeBytes(filePath, data);
        } catch (Exception e) {
            System.out.println(e.getMessage());
            return false;
        }
    }


    /**
     * Returns the same path whether or not creation succeeded, so callers cannot detect failure
     * from the result.
     */
    public static String createFileIfAbsent(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
        return filePath;
    }

    /**
     * When readBytes returns null, the String constructor throws, and this catch turns that into a
     * null result.
     */
    public static String readText(String filePath, String charset) {
        byte[] data = readBytes(filePath);
        try {
            return new String(data, charset);
        } catch (Exception e) {
            System.out.println(e.getMessage());
            return null;
        }
    }


    /**
     * Sizes the buffer from available() and fills it with a single read; if opening the file
     * fails, the result is null.
     */
    public static byte[] readBytes(String filePath) {
        byte[] data = null;
        try (FileInputStream fis = new FileInputStream(filePath)) {
            int len = fis.available();
            data = new byte[len];
            fis.read(data);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return data;
    }


    /**
     * Uses a decoded charset name as the default.
     */
    public static String readText(String filePath) {
        return readText(filePath, VerifyCodeTask.decodeXor(""));
    }


    /**
     * dir and fileName are concatenated directly, so dir must supply any separator; the directory
     * is made first because createFile needs an existing parent.
     */
    public File saveStream(String dir, String fileName, InputStream inputStream) {
        File saveFile = null;
        OutputStream os = null;
        try {
            createDir(dir);
            saveFile = createFile(dir + fileName);
            os = new FileOutputStream(saveFile);
            int bytesRead = 0;
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1; inputStream itself is left open.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure deletes the partly written file, so the caller gets null rather than a
            // truncated file.
            if (saveFile != null) {
                saveFile.delete();
                saveFile = null;
            }
        } finally {
            // If the failure came before os was assigned, close throws NullPointerException, which
            // this catch absorbs.
            try {
                os.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return saveFile;
    }
}
