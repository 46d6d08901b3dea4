/*
 * Ignores the message's content, recomputes the unread total through MainActivity.getUnreadTotal
 * and passes it to the main screen's badge on every notice.
 */
package com.obmetra.paradise.ui.activity;

import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;

/**
 * Any message notice recounts the unread total on the message tab.
 */
public final class NotifyObserver implements TemplateObserver<Object> {
    public final MainActivity activity;

    public NotifyObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void observerMessage(Object data) {
        activity.updateUnreadBadge(MainActivity.getUnreadTotal());
    }
}
