/*
 * Refreshes a MessageFragment's sessions when notified with a non-null list and
 * ClickUtils.isFastRefresh() returns false. The list's contents are not used beyond the null
 * check.
 */
package com.obmetra.paradise.ui.fragment;

import com.jalnonix.utils.view_util.ClickUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;

import java.util.List;

public final class RefreshMessageObserver implements TemplateObserver {
    public final MessageFragment fragment;

    public RefreshMessageObserver(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void observerMessage(Object messageModel) {
        List recentContactList = (List) messageModel;
        if (recentContactList != null && !ClickUtils.isFastRefresh()) {
            EDLog.d("刷新网易信息");
            fragment.refreshSessions();
        }
    }
}
