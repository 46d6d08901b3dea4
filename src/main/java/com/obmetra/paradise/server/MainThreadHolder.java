/*
 * A plain holder: instance, context and handler all start null and are filled in by whoever sets
 * them, with no checks here.
 */
package com.obmetra.paradise.server;

import android.content.Context;
import android.os.Handler;

/**
 * The app context and a main-looper handler, for work that starts off the main thread and ends on
 * it (ServiceStarterTask).
 */
public final class MainThreadHolder {
    public static MainThreadHolder instance;

    public Context context;
    public Handler handler;
}
