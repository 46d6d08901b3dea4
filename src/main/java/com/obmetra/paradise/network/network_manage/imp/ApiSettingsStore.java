/*
 * Holds the context given at construction and hands out a Gson; each call to gson() builds a new
 * instance, so no Gson is shared between callers.
 */
package com.obmetra.paradise.network.network_manage.imp;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Where pushed API lines are written: the context whose preferences keep the line list, and the
 * Gson that writes it.
 */
public final class ApiSettingsStore {
    public final Context context;

    public ApiSettingsStore(Context context) {
        this.context = context;
    }

    public Gson gson() {
        return new Gson();
    }
}
