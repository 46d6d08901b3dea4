/*
 * After SpectatorMicroMapper's mic-over chat message is sent, appends that same message to the
 * live activity's chat list if the session is still active. Failures and exceptions are ignored.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.netease.nimlib.sdk.RequestCallback;
import com.obmetra.paradise.bean.live.LiveChatModel;

import app.live.view.ChatView;

import java.util.ArrayList;

public final class MicroOverMessageCallback implements RequestCallback<Void> {
    public final SpectatorMicroMapper owner;
    public final LiveChatModel model;

    public MicroOverMessageCallback(SpectatorMicroMapper owner,
                                    LiveChatModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onSuccess(Void aVoid) {
        // owner.owner is the LiveSession of the mapper that sent the message; it is checked so
        // that no view is touched once the session is inactive.
        if (owner.owner.isActive()) {
            ChatView view = owner.owner.liveController.activity.messageList;
            // addMessages takes a list, so the single model is wrapped in a one-element list.
            ArrayList<LiveChatModel> list = new ArrayList<>();
            list.add(model);
            view.addMessages(list);
        }
    }

    @Override
    public void onFailed(int i) {

    }

    @Override
    public void onException(Throwable throwable) {

    }
}
