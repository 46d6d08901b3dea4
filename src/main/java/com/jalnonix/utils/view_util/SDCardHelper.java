/*
 * Resolves storage paths, preferring external storage when it is mounted and falling back to
 * internal storage.
 */
package com.jalnonix.utils.view_util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class SDCardHelper {

    public static boolean isSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSDCardBaseDir() {
        // Gives the root of primary external storage, returned whether or not it is mounted.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The app's cache folder, on the card when one is mounted. */
    public static String getCachePath(Context context) {
        // getExternalCacheDir can return null even while mounted, so the internal cache folder is
        // the fallback in both cases.
        File dir = isSDCardMounted() ? context.getExternalCacheDir() : null;
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }

    /** A temp folder inside the cache folder. */
    public static String getTempPath(Context context) {
        File dir = new File(getCachePath(context), "temp");
        // An existing folder is reused; the path is returned either way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
