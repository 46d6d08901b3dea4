/*
 * Reacts to chat-room connection status changes. It logs the connecting and logging-in states,
 * shows a toast when not logged in, refreshes the room view once logged in, and shows a toast on a
 * broken network. The status name is logged after every event.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import android.content.Context;

import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.ToastUtil;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;

import java.io.Serializable;

public final class RoomStatusObserver implements Observer<ChatRoomStatusChangeData>, Serializable {

    public final NewLiveService service;

    public RoomStatusObserver(NewLiveService service) {
        this.service = service;
    }

    @Override
    public void onEvent(ChatRoomStatusChangeData status) {
        Context context = service.context;
        if (status.status == StatusCode.CONNECTING) {
            EDLog.i("连接中...");
        } else if (status.status == StatusCode.UNLOGIN) {
            ToastUtil.show(context, "未登录");
        } else if (status.status == StatusCode.LOGINING) {
            EDLog.i("登录中...");
        } else if (status.status == StatusCode.LOGINED) {
            // Every LOGINED event refreshes the room, including one after a reconnect.
            service.liveView.refreshRoom();
        } else if (!status.status.wontAutoLogin() && status.status == StatusCode.NET_BROKEN) {
            ToastUtil.show(context, "当前网络不可用");
        }
        EDLog.i("Chat Room Online Status:" + status.status.name());
    }
}
