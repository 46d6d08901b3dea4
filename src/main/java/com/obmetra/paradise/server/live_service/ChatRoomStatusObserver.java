/*
 * Reacts to chat-room connection status changes for a LiveService. The connecting and logging-in
 * states are only logged, and the unlogged state shows a toast. A successful login reveals the mic
 * control view of the service's LiveController and binds it. NET_BROKEN shows a toast only when
 * status.wontAutoLogin() is false. Every event ends by logging the status name.
 */
package com.obmetra.paradise.server.live_service;

import android.view.View;

import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.ToastUtil;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;

import java.io.Serializable;

public final class ChatRoomStatusObserver implements Observer<ChatRoomStatusChangeData>, Serializable {
    public final LiveService service;

    public ChatRoomStatusObserver( LiveService service){
        super();

        this.service = service;
    }

    @Override
    public void onEvent(ChatRoomStatusChangeData data) {
        StatusCode status = data.status;
        if(status == StatusCode.CONNECTING){
            EDLog.i("连接中...");
        }else if(status == StatusCode.UNLOGIN){
            ToastUtil.show(service.context, "未登录");
        }else if(status == StatusCode.LOGINING){
            EDLog.i("登录中...");
        }else if(status == StatusCode.LOGINED){
            LiveController controller = service.liveController;
            // Only the LOGINED state makes the mic control view visible and binds it to the
            // controller's live setup.
            controller.micControlView.contentView.setVisibility(View.VISIBLE);
            controller.micControlView.bindModel(controller.liveSetup);
        }else if(!status.wontAutoLogin() && data.status == StatusCode.NET_BROKEN){
            ToastUtil.show(service.context, "当前网络不可用");
        }
        EDLog.i("Chat Room Online Status:" + data.status.name());
    }
}
