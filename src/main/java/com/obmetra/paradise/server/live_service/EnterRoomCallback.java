/*
 * Completes entering a chat room for LiveService. A failure shows a toast and, when the service's
 * finishOnError flag is set, finishes the hosting activity. A success stores the room info on the
 * service, publishes the online count, starts a repeating PathHelper task, enables the toolbar and
 * chat panel, restores the user's own up-mic seat, requests the member list and turns the speaker
 * on. It reads and writes the service's roomInfo, timer and controller, so the controller and
 * setup model must exist before the enter request is made.
 */
package com.obmetra.paradise.server.live_service;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.bean.live.SpectatorModel;
import liveroom.LiveApi;

import java.util.ArrayList;
import java.util.Timer;

public final class EnterRoomCallback implements RequestCallback {
    public final LiveService owner;
    public final LiveSetupModel setupModel;

    public EnterRoomCallback(LiveService owner, LiveSetupModel setupModel) {
        this.owner = owner;
        this.setupModel = setupModel;
    }

    @Override
    public final void onException(Throwable exception) {
        LiveService service = this.owner;
        // The context is cast to Activity without a null check, so it must be a non-null activity
        // when an exception arrives.
        Toast.makeText((Activity) service.context, "进入房间失败，请重试", 0).show();
        if (service.finishOnError) {
            ((Activity) service.context).finish();
        }

    }

    @Override
    public final void onFailed(int code) {
        LiveService service = this.owner;
        // Result code 13003 gets the blacklist message, and every other code gets the generic
        // retry message.
        if (code == 13003) {
            Context context = service.context;
            if (context != null) {
                Toast.makeText(context, "你已被拉入黑名单，不能再进入", 0).show();
            }
        } else {
            Context context = service.context;
            if (context != null) {
                Toast.makeText(context, "进入房间失败，请重试", 0).show();
            }
        }

        if (service.finishOnError) {
            Activity activity = (Activity) service.context;
            if (activity != null) {
                activity.finish();
            }
        }

    }

    @Override
    public final void onSuccess(Object object) {
        EnterChatRoomResultData result = (EnterChatRoomResultData) object;
        this.owner.roomInfo = result.getRoomInfo();
        ChatRoomMember self = result.getMember();
        self.setRoomId(this.owner.roomInfo.getRoomId());
        this.owner.roomInfo.getExtension();
        LiveSetupModel setupModel = this.setupModel;
        StringBuilder sb = new StringBuilder();
        // The online count becomes text through StringBuilder (for example, 42 becomes "42") and
        // is stored as the room model's online people.
        sb.append(this.owner.roomInfo.getOnlineUserCount());
        setupModel.getRoomModel().setOnlinePeople(sb.toString());
        LiveRoomController controller = this.owner.controller;
        controller.refreshRoomInfo();
        SpectatorListManager listManager = SpectatorListManager.getInstance();
        // The room's online count is added to the shared spectator counter rather than replacing
        // it.
        listManager.counter += this.owner.roomInfo.getOnlineUserCount();
        // The timer is created once and then reused; the PathHelper task first runs after 5
        // seconds and repeats every 5 seconds.
        if (this.owner.timer == null) {
            this.owner.timer = new Timer();
        }
        this.owner.timer.schedule(new PathHelper(this.owner, setupModel), 5000L, 5000L);
        controller.toolBar.setActive(true);
        // A temporarily muted member gets mute state 1 on the own user model, and the self panel
        // is refreshed to show it.
        if (self.isTempMuted()) {
            setupModel.getSelfUserInfoModel().setMute(1);
            controller.selfInfoPanel.refresh(setupModel);
        }
        controller.chatPanel.rootView.setVisibility(View.VISIBLE);
        String backgroundPath = setupModel.getRoomModel().getLiveRoomBackgroundPath();
        if (!TextUtils.isEmpty(backgroundPath)) {
            controller.playerView.loadCoverImage(backgroundPath);
        }
        ArrayList<SpectatorModel> upMicList = setupModel.getUpMicUserInfoModels();
        SpectatorModel selfUser = setupModel.getSelfUserInfoModel();
        // An up-mic entry carrying the own user id is restored on the controller and removed from
        // the setup list.
        if (upMicList != null && upMicList.size() > 0) {
            for (int i = 0; i < upMicList.size(); i++) {
                SpectatorModel spectatorModel = upMicList.get(i);
                if (spectatorModel.getUserId().equals(selfUser.getUserId())) {
                    controller.restoreUpMic(spectatorModel);
                    upMicList.remove(i);
                }
            }
        }
        // The member list is fetched for any role other than 1, and for role 1 only when a live is
        // being restored.
        if (setupModel.getSelfUserInfoModel().getRole() != 1 || setupModel.isRestoreLive()) {
            SpectatorListCallback spectations = new SpectatorListCallback(this.owner);
            LiveApi.getMemberList(this.owner.setupModel, spectations);
        }
        AVChatManager.getInstance().setSpeaker(true);
        // If the floating window is attached, entering the room hides it.
        if (FloatWindowManager.getInstance().attached) {
            FloatWindowManager.getInstance().hide(MyApp.instance);
        }

    }
}
