/*
 * Reacts to sending a chat message. On success it appends the message to the room's chat list and
 * scrolls to the end; on failure or exception it shows a toast through the presenter.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.netease.nimlib.sdk.RequestCallback;
import com.obmetra.paradise.bean.live.LiveChatModel;

import java.util.ArrayList;

public final class SendMessageCallback implements RequestCallback<Void> {
    public final LiveRoomView view;
    public final LiveChatModel model;

    public SendMessageCallback(LiveRoomView view, LiveChatModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void onSuccess(Void aVoid) {
        ArrayList<LiveChatModel> list = new ArrayList<>();
        list.add(model);
        view.messageList.addMessages(list);
        // Scrolls to size minus one, the last index of the adapter's messages.
        view.messageList.chatList.scrollToPosition(view.messageList.adapter.messages.size() - 1);
    }

    @Override
    public void onFailed(int i) {
        // Code 13004 gets its own fixed message. Any other code is appended to the failure text;
        // for example, 500 gives 消息发送失败500.
        if (i == 13004) {
            view.presenter.showToast("您已被禁言");
        } else {
            view.presenter.showToast("消息发送失败" + i);
        }
    }

    @Override
    public void onException(Throwable throwable) {
        view.presenter.showToast("消息发送失败!");
    }
}
