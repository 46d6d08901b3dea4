/*
 * Once a chat-room message is delivered, this callback hands it to the owning LiveController's
 * sendChat with false as the first argument; AnchorChatSendCallback passes true instead. Failure
 * and exception callbacks do nothing.
 */
package com.obmetra.paradise.server.live_service;

import com.netease.nimlib.sdk.RequestCallback;
import com.obmetra.paradise.bean.live.LiveChatModel;

public final class ChatSendCallback implements RequestCallback<Void> {
    public final LiveController owner;
    public final LiveChatModel chatModel;

    public ChatSendCallback(LiveController owner, LiveChatModel chatModel){
        super();

        this.owner = owner;
        this.chatModel = chatModel;
    }
    @Override
    public void onSuccess(Void aVoid) {
        this.owner.sendChat(false,this.chatModel);
    }

    @Override
    public void onFailed(int code) {

    }

    @Override
    public void onException(Throwable exception) {

    }
}
