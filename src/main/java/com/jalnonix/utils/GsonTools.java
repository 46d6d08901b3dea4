/*
 * Lazily creates one default Gson and returns that same instance on every later call.
 */
package com.jalnonix.utils;

import com.google.gson.Gson;

/**
 * One shared Gson for the whole app.
 */
public class GsonTools {

    private static Gson gson;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized Gson getInstance() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
