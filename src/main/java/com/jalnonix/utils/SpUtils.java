/*
 * Wraps one private SharedPreferences file, opened by the name given to newInstance. Reads return
 * the given default when a key is absent. Every put or clear opens its own editor and ends with
 * apply, which updates memory at once and writes to disk in the background.
 */
package com.jalnonix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file; every put is applied at once.
 */
public class SpUtils {

    private final SharedPreferences sp;

    private SpUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SpUtils newInstance(Context context, String name) {
        return new SpUtils(context, name);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every key of this named file only; other files are untouched.
     */
    public void clear() {
        sp.edit().clear().apply();
    }
}
