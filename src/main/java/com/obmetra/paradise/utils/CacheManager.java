/*
 * Keeps one process-wide CacheManager, built by init, holding the application context and a map of
 * string keys to boolean flags restored from shared preferences as JSON. clearCacheForCode uses
 * that context, so init must run first; for codes "16" and "17" it resets the stored service API
 * preferences, deletes the cache directory tree and clears Glide's disk cache.
 */
package com.obmetra.paradise.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.SDCardHelper;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.server.ServerApi;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Clean up the cache utility class
 */
public final class CacheManager {

    public Context context;
    public Map<String, Boolean> historyMap;

    public static CacheManager instance;


    /**
     * Initialize CacheManager
     */
    public static void init(Context context) {
        // Only the first call builds the instance; later calls are ignored, even if they pass
        // another context.
        if (instance == null) {
            CacheManager manager = new CacheManager();
            manager.historyMap = null;
            // The application context is kept so the long-lived singleton does not hold on to an
            // activity.
            manager.context = context.getApplicationContext();
            String gson = SpUtils.newInstance(MyApp.appInstance, "SP_UPDATE_CLEAN_SP_FILE").getString("SP_KEY_HISTORY","");
            Gson mGson = new GsonBuilder().enableComplexMapKeySerialization().create();
            manager.historyMap = mGson.fromJson(gson, new StringBooleanMapTypeToken().getType());
            // Gson returns null for the empty default string, so an empty map is used when nothing
            // was saved.
            if (manager.historyMap == null) {
                manager.historyMap = new HashMap<>();
            }
            instance = manager;
        }
    }

    // Recursively delete data
    public static void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // Children are deleted first because File.delete fails on a non-empty directory; if
            // listFiles returns null because the directory cannot be read, the else branch still
            // tries the plain delete.
            if (files != null && files.length != 0) {
                for (File childFile : files) {
                    deleteRecursively(childFile);
                }
                file.delete();
            } else {
                // Delete empty directories directly
                file.delete();
            }
        }
    }

    /**
     * Clears the caches when the clean code is "16" or "17".
     */
    public boolean clearCacheForCode(String cleanCode) {
        // A null code is treated as empty, so it returns false without touching anything.
        if (StringUtils.nullToEmpty(cleanCode).equals("16") || StringUtils.nullToEmpty(cleanCode).equals("17")) {
            // Reset the saved service API settings
            SpUtils.newInstance(MyApp.appInstance, "SP_SERVICE_API").clear();
            SpUtils.newInstance(MyApp.appInstance, "SP_SERVICE_API").putString("SP_PING_SELECT_URL", "");
            // Delete the cache directory
            File wmCacheFlowPath = new File(ServerApi.cacheDir);
            deleteRecursively(wmCacheFlowPath);
            File cacheFlowPath = new File(SDCardHelper.getCachePath(context));
            if (!cacheFlowPath.exists()) {
                // Recreate the directory
                wmCacheFlowPath.mkdirs();
            }
            // Clear the image disk cache on a background thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Glide requires clearDiskCache to run off the main thread; the method returns
                    // true before this finishes.
                    Glide.get(context.getApplicationContext()).clearDiskCache();
                }
            }).start();
            return true;
        } else {
            return false;
        }
    }
}
