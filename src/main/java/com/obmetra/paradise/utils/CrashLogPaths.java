/*
 * Fixed path of the debug crash log inside ServerApi.logDir.
 */
package com.obmetra.paradise.utils;

import com.obmetra.paradise.server.ServerApi;

import java.io.File;

public final class CrashLogPaths {
    public static final String crashLogPath = ServerApi.logDir + File.separator + "debug_crash.log";
}
