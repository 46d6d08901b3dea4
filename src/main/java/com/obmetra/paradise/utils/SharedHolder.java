/*
 * Holds two process-wide objects created at class load: one SharedState and one
 * ActivityResultDispatcher.
 */
package com.obmetra.paradise.utils;

import dispatch.ActivityResultDispatcher;
import state.SharedState;

public final class SharedHolder {
    public static final SharedState instance = new SharedState();
    public static final ActivityResultDispatcher resultDispatcher = new ActivityResultDispatcher();
}
