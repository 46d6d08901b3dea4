/*
 * Observer that, on every notification, requests user info through ServerApi.loadUserInfo. It
 * passes the result to UserInfoLoadCallback, which refreshes the chat target's name, title and
 * message list.
 */
package com.obmetra.paradise.chat;

import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.obmetra.paradise.server.ServerApi;

import java.util.List;

public final class ChatRoomObserver implements TemplateObserver {
    private final ChatRoomActivity activity;

    public ChatRoomObserver(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void observerMessage(Object arg) {
        // The argument must be a List or null for this cast; whatever list arrives, the same
        // request follows.
        List list = (List) arg;
        int i1 = ChatRoomActivity.DEFAULT_CODE;
        ChatRoomActivity activity = this.activity;
        activity.getClass();
        ServerApi.loadUserInfo(new UserInfoLoadCallback(activity));
    }
}
