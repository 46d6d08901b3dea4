/*
 * Once a mute state message is sent to the chat room, adds it to the controller's chat panel as a
 * one-item list; send failures and exceptions are ignored, so the panel shows only messages whose
 * send succeeded.
 */
package com.obmetra.paradise.server.live_service;

import com.netease.nimlib.sdk.RequestCallback;
import com.obmetra.paradise.bean.live.LiveChatModel;
import app.live.spectator.ChatPanel;

import java.util.ArrayList;

public final class SendChatCallback implements RequestCallback {
    public final LiveChatModel chatModel;
    public final MuteCallback owner;

    public SendChatCallback(MuteCallback owner, LiveChatModel chatModel) {
        this.owner = owner;
        this.chatModel = chatModel;
    }

    @Override
    public final void onException(Throwable exception) {
    }

    @Override
    public final void onFailed(int code) {
    }

    @Override
    public final void onSuccess(Object result) {
        ChatPanel chatPanel = this.owner.owner.chatPanel;
        ArrayList list = new ArrayList<>();
        list.add(this.chatModel);
        chatPanel.addMessages(list);
    }
}
