/*
 * Triggers refreshSessions on its MessageFragment for each non-null list notification, unless
 * ClickUtils.isFastRefresh() returns true. It differs from the message observer only in the log
 * line it writes.
 */
package com.obmetra.paradise.ui.fragment;

import com.jalnonix.utils.view_util.ClickUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;

import java.util.List;

public final class RefreshUserInfoObserver implements TemplateObserver {
    public final MessageFragment fragment;

    public RefreshUserInfoObserver(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void observerMessage(Object messageModel) {
        List recentContactList = (List) messageModel;
        if (recentContactList != null && !ClickUtils.isFastRefresh()) {
            EDLog.d("刷新乐园用户信息");
            fragment.refreshSessions();
        }
    }
}
