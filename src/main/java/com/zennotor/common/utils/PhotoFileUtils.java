package com.zennotor.common.utils;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Where the camera puts a new photo.
 */
public class PhotoFileUtils {

    /** A file:// Uri for a new JPEG in the shared pictures folder, named by the time it is taken. */
    public static Uri createPhotoUri() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return Uri.fromFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
    }
}
