/*
 * Forwards each line from the push SDK's debug logger to EDLog at info level under the tag
 * PUSH_LOG.
 */
package com.obmetra.paradise.app;

import com.jalnonix.utils.view_util.EDLog;
import com.igexin.sdk.IUserLoggerInterface;

/**
 * 个推打印
 */
public final class PushLogger implements IUserLoggerInterface {
    @Override
    public void log(String s) {
        EDLog.i("PUSH_LOG", s);
    }
}
