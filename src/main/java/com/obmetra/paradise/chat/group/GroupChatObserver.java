/*
 * Listens for updates on a shared observable and refreshes the group chat's displayed user name
 * each time one arrives.
 */
package com.obmetra.paradise.chat.group;

import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;

import java.util.List;

public final class GroupChatObserver implements TemplateObserver {
    public final GroupChatActivity activity;

    public GroupChatObserver(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void observerMessage(Object message) {
        // The message must be a List, or the cast throws; its entries are not read.
        List messages = (List) message;
        activity.refreshUserName();
    }
}
