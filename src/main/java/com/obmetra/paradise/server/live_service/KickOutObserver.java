/*
 * Ends the live state when the local user is kicked out of the chat room. It clears the living
 * flag, dismisses the floating live window if it is showing, then branches on the user's role. A
 * user whose role is not 1 has the room reset and link-mic stopped, through StopLinkCallback while
 * linking or by exiting the live directly. For role 1, LiveApi closes the room unless the
 * controller is already closed.
 */
package com.obmetra.paradise.server.live_service;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.utils.VersionsControl;
import liveroom.LiveApi;

import java.io.Serializable;

public final class KickOutObserver implements Observer<ChatRoomKickOutEvent>, Serializable {
    public final LiveService service;

    public KickOutObserver(LiveService service){
        super();

        this.service = service;
    }

    /**
     * 被踢出聊天室后结束直播状态，主播和观众分别处理
     */
    @Override
    public void onEvent(ChatRoomKickOutEvent event) {
        VersionsControl.getInstance().setLiving(false);
        if(LiveWindowManager.getInstance().isShowing){
            LiveWindowManager.getInstance().dismiss(MyApp.instance);
        }
        int role = this.service.liveSetup.getSelfUserInfoModel().getRole();
        LiveController controller = this.service.liveController;
        if(role != 1){
            controller.resetRoom();
            if(controller.isLinking){
                controller.stopLinkMicro(false, new StopLinkCallback(this.service));
            }else{
                controller.stopLinkMicro(false, null);
                this.service.exitLive();
            }
        }else if(!controller.isClosed){
            CloseRoomCallback closeRoomCallback = new CloseRoomCallback(this.service);
            LiveApi.closeRoom(this.service.liveController.roomInfo.liveId, closeRoomCallback);
        }
    }
}
