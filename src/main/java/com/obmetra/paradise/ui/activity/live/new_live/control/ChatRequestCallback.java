/*
 * Relays a successful chat-room send to the session as mic off, passing the sent chat model along.
 * Failures and exceptions are ignored.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.netease.nimlib.sdk.RequestCallback;
import com.obmetra.paradise.bean.live.LiveChatModel;

public final class ChatRequestCallback implements RequestCallback<Void> {
    public final LiveSession controller;
    public final LiveChatModel model;

    public ChatRequestCallback(LiveSession controller,
                               LiveChatModel model) {
        this.controller = controller;
        this.model = model;
    }

    @Override
    public void onSuccess(Void aVoid) {
        // false is the mic state reported here; UpMicroCallback reports true with its own model.
        controller.onMicStateChanged(false, model);
    }

    @Override
    public void onFailed(int i) {

    }

    @Override
    public void onException(Throwable throwable) {

    }
}
