/*
 * Forwards an info-level log line and its tag to EDLog.i unchanged.
 */
package com.obmetra.paradise.utils;

import com.jalnonix.utils.view_util.EDLog;

public final class LogUtil {

    public static void i(String tag, String msg) {
        EDLog.i(tag, msg);
    }
}
