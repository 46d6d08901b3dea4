/*
 * Builds a new mutable HashMap holding one key and value, so callers can add more entries
 * afterwards.
 */
package android.support.v4.media;

import java.util.HashMap;

/**
 * App helper merged here by R8: a request param map holding one entry.
 */
public final class ParamMapHelper {
    private ParamMapHelper() {
    }

    public static HashMap<String, String> singleParam(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
