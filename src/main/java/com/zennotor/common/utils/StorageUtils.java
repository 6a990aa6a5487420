package com.zennotor.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Storage roots: the app's own folder for its files, and the shared external storage.
 */
public class StorageUtils {

    /** The app's folder on external storage, or its internal files folder when there is none. */
    public static String getStoragePath(Context context) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalFilesDir(null) : null;
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /** The root of the shared external storage. */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
