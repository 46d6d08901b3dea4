/*
 * A timer task that refreshes the live room's online count. Each run asks the NIM chat room
 * service for the room info of the setup model's live room id. It stores the online user count as
 * text in the room model, then asks the service's live view to refresh the anchor info. Failures
 * and exceptions are only logged.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.jalnonix.utils.view_util.EDLog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.obmetra.paradise.bean.live.LiveSetupModel;

import java.util.TimerTask;

public final class RoomInfoFetchTask extends TimerTask {
    public final NewLiveService service;
    public final LiveSetupModel model;

    public RoomInfoFetchTask(NewLiveService service, LiveSetupModel endRestartOrParttimeResponse) {
        this.service = service;
        this.model = endRestartOrParttimeResponse;
    }

    @Override
    public void run() {
        ChatRoomService chatRoomService = NIMClient.getService(ChatRoomService.class);
        String str = this.model.getLiveRoomId();
        chatRoomService.fetchRoomInfo(str).setCallback(new RequestCallback() {

            @Override
            public void onSuccess(Object param) {
                ChatRoomInfo info = (ChatRoomInfo) param;
                // The count is turned into text before storing, so 37 online users becomes "37".
                // The view refresh happens only after the new value is in place.
                model.getRoomModel().setOnlinePeople(info.getOnlineUserCount() + "");
                service.liveView.refreshAnchorInfo();
            }

            @Override
            public void onFailed(int val) {
                EDLog.d("fetch room info failed:" + val);
            }

            @Override
            public void onException(Throwable exception) {
                EDLog.d("fetch room info exception:" + exception);
            }
        });
    }
}
