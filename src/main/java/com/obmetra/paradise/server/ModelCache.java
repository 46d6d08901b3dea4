/*
 * Reads and writes JSON snapshots of models through one Gson, in a SharedPreferences file picked
 * on each call from ServerApi's app context and account.
 */
package com.obmetra.paradise.server;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Models kept on the device by key (as JSON in SharedPreferences "SP_MODEL_CACHE", one set per
 * signed-in user), e.g. the last live broadcast under "11113".
 */
public final class ModelCache {
    private static final Gson GSON = new Gson();

    private SharedPreferences prefs() {
        // The account is part of the file name, so after a change of signed-in user the same key
        // reads another user's file.
        return ServerApi.appContext.getSharedPreferences("SP_MODEL_CACHE" + ServerApi.getAccount(), Context.MODE_PRIVATE);
    }

    /** The model stored under key, or null when none is (or it no longer reads as type). */
    public <T> T get(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void put(String key, Object model) {
        // apply writes to disk in the background, and a get right after already sees the new
        // value.
        prefs().edit().putString(key, GSON.toJson(model)).apply();
    }

    /** Drops the model stored under key. */
    public void clear(String key) {
        prefs().edit().remove(key).apply();
    }
}
