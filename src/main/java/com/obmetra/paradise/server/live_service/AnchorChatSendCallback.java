/*
 * Completes the up-mic announcement started by ApplyUpMicCallback: once the chat-room message is
 * delivered, it hands that same message to the LiveController reached through the callback's
 * owner.
 */
package com.obmetra.paradise.server.live_service;

import com.netease.nimlib.sdk.RequestCallback;
import com.obmetra.paradise.bean.live.LiveChatModel;

public final class AnchorChatSendCallback implements RequestCallback<Void> {
    public final ApplyUpMicCallback owner;
    public final LiveChatModel chatModel;

    public AnchorChatSendCallback(ApplyUpMicCallback owner, LiveChatModel chatModel){
        super();

        this.owner = owner;
        this.chatModel = chatModel;
    }
    @Override
    public void onSuccess(Void aVoid) {
        // The first argument is true here, while ChatSendCallback passes false for the same call.
        this.owner.owner.sendChat(true,this.chatModel);

    }

    @Override
    public void onFailed(int code) {

    }

    @Override
    public void onException(Throwable exception) {

    }
}
