/*
 * Builds time-stamped file paths under external storage and writes byte arrays to files. saveBytes
 * first makes sure a folder exists under the storage root, then writes the bytes to the file name
 * it is given.
 */
package com.solrolor.camera;

import android.os.Environment;

import com.solrolor.lib.OrderInfoThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.MethodInvoker2;

public class FileUtil {
    public static String buildFilePath(String name) {
        // The file name is a decoded prefix, the current time in a decoded date pattern and a
        // decoded suffix. The external storage root, a decoded separator, the name (a null name
        // becomes "null") and another decoded piece are placed in front of it.
        String format = MethodInvoker2.decode("");
        String timeText = new SimpleDateFormat(OrderInfoThread.decode("")).format(new Date());
        StringBuilder builder = new StringBuilder().insert(0, format);
        format = OrderInfoThread.decode("");
        String path = builder.append(timeText).append(format).toString();
        builder = new StringBuilder().insert(0, Environment.getExternalStorageDirectory().getPath());
        format = MethodInvoker2.decode("");
        StringBuilder pathBuilder = builder.append(format).append(String.valueOf(name));
        format = OrderInfoThread.decode("\t");
        return pathBuilder.append(format).append(path).toString();
    }

    // Answers whether the picture was written whole
    public static boolean saveBytes(byte[] buffer, String folderName, String fileName) {
        // The folder is created only when the storage state matches; mkdir makes a single level
        // and its result is ignored.
        if (Environment.getExternalStorageState().equals(MethodInvoker2.decode(""))) {
            File picturePath = new File(Environment.getExternalStorageDirectory(), String.valueOf(folderName));
            if (!picturePath.exists()) {
                picturePath.mkdir();
            }
        }
        // fileName is opened as given and is not joined with folderName, so it must already be a
        // full path. A missing directory surfaces as an IOException and a false result, with
        // try-with-resources closing the stream either way.
        File f = new File(fileName);
        try (FileOutputStream fos = new FileOutputStream(f)) {
            fos.write(buffer);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
