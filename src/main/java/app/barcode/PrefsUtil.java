/*
 * Reads and writes values in the default shared preferences through one lazily created instance
 * held in prefs.
 */
package app.barcode;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import h1.StringFormatter;

public final class PrefsUtil {
    public static SharedPreferences prefs;

    /**
     * Long keys pass through StringFormatter.concat both here and in putLong, so the two agree,
     * while getString2 looks up the key as given.
     */
    public static long getLong2(Context context, String key, long def) {
        String prefixedKey = StringFormatter.concat("", key);
        Object statConfig = com.tencent.stat.c_2.a;
        SharedPreferences preferences = getPrefs(context);
        return preferences.getLong(prefixedKey, def);
    }

    /**
     * Synchronized, so concurrent first calls create prefs once; the context from the first call
     * is the one used and later ones are ignored.
     */
    public static synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs;
    }

    public static String getString2(Context context, String key, String def) {
        Object statConfig = com.tencent.stat.c_2.a;
        return getPrefs(context).getString(key, def);
    }

    public static void putLong(Context context, String key, long value) {
        String qkey = StringFormatter.concat("", key);
        Object statConfig = com.tencent.stat.c_2.a;
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(qkey, value);
        // commit writes synchronously, and its boolean result is dropped.
        editor.commit();
    }
}
