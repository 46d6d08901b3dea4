/*
 * Puts a sent chat message into the local chat list once the IM send succeeds, so the sender sees
 * their own message only after the send is accepted.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.netease.nimlib.sdk.RequestCallback;
import com.obmetra.paradise.bean.live.LiveChatModel;

import app.live.view.ChatView;

import java.util.ArrayList;

public final class ChatMessageSendCallback implements RequestCallback {
    public final MomentPresenter.Owner owner;
    public final LiveChatModel chatModel;

    public ChatMessageSendCallback(MomentPresenter.Owner owner, LiveChatModel liveChatModel) {
        this.owner = owner;
        this.chatModel = liveChatModel;
    }

    @Override
    public final void onSuccess(Object obj) {
        // This is skipped when the presenter is no longer in the room, so the chat view is not
        // touched after leaving. The model is wrapped in a one-element list because addMessages
        // takes a list.
        if (this.owner.presenter.isInRoom()) {
            ChatView chatView = this.owner.presenter.controller.state.chatView;
            ArrayList<LiveChatModel> messages = new ArrayList<>();
            messages.add(this.chatModel);
            chatView.addMessages(messages);
        }
    }

    @Override
    public final void onFailed(int i) {
    }

    @Override
    public final void onException(Throwable th) {
    }
}
