// Stand-in for Universal-Image-Loader's StorageUtils: the app's cache folder, external when possible.
package storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StorageDirs {
    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File appCacheDir = null;
        // Checks only mount state; Universal-Image-Loader also requires external-storage write
        // permission.
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            appCacheDir = context.getExternalCacheDir();
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            appCacheDir = new File("/data/data/" + context.getPackageName() + "/cache/");
        }
        return appCacheDir;
    }
}
