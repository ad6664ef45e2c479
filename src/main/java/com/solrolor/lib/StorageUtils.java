package com.solrolor.lib;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import unnamed.AppHolder;
import unnamed.FileNames;
import unnamed.PathSeparators;

public class StorageUtils {

    /** Probes whether external storage is writable; falls back to the app's external files dir. */
    public static String getStoragePath(Context context) {
        try {
            File f = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + PathSeparators.decodeSeparator("")
                    + context.getPackageName(),
                    FileNames.decodeFileName(""));
            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }
            f.createNewFile();
            String storage = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            f.delete();
            return storage;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context.getExternalFilesDir(null).getAbsolutePath();
    }

    /** The storage root for the app's own files, for callers without a context. */
    public static File getStorageDir() {
        return new File(getStoragePath(AppHolder.getInstance().getContext()));
    }
}
