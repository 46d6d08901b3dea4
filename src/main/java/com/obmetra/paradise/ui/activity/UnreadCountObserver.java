/*
 * Keeps the message tab badge in step with unread system messages by asking MainActivity for the
 * overall total on every change event.
 */
package com.obmetra.paradise.ui.activity;

import com.netease.nimlib.sdk.Observer;

/**
 * System message unread count changed: the message tab shows the new total.
 */
public final class UnreadCountObserver implements Observer<Integer> {
    public final MainActivity activity;

    public UnreadCountObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Integer count) {
        activity.updateUnreadBadge(MainActivity.getUnreadTotal());
    }
}
