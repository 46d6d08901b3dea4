/*
 * Once DownMicMapper's link-mic-over message is delivered to the chat room, this callback appends
 * the same message to the chat panel of the LiveController reached through the mapper's owner.
 * Failures and exceptions leave the panel unchanged.
 */
package com.obmetra.paradise.server.live_service;

import app.live.spectator.ChatPanel;
import com.netease.nimlib.sdk.RequestCallback;
import com.obmetra.paradise.bean.live.LiveChatModel;

import java.util.ArrayList;
import java.util.List;

public final class ChatListRefreshCallback implements RequestCallback<Void> {
        public final DownMicMapper owner;
        public final LiveChatModel chatModel;

        public ChatListRefreshCallback(DownMicMapper owner, LiveChatModel chatModel){
            super();

            this.owner = owner;
            this.chatModel = chatModel;
        }
        @Override
        public void onSuccess(Void aVoid) {
            ChatPanel panel = this.owner.owner.chatPanel;

            // addMessages takes a list, so the single message is wrapped in a one-element list.
            List msgs = new ArrayList<>();
            msgs.add(this.chatModel);
            panel.addMessages(msgs);
        }

        @Override
        public void onFailed(int code) {
        }

        @Override
        public void onException(Throwable exception) {
        }
    }
