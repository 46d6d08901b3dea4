/*
 * Handles the server reply to muting a spectator. A successful result marks the spectator muted
 * and refreshes the spectator panel. A state message naming the muted user is then built and sent
 * to the chat room, and SendChatCallback adds it to the local chat panel once it is sent.
 */
package com.obmetra.paradise.server.live_service;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.live.LiveChatModel;
import com.obmetra.paradise.bean.live.LiveResultBean;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;
import liveroom.LiveChatHelper;
import app.live.join.LiveMessageBuilder;

class MuteCallback extends Callback<BaseNBean> {
    public final LiveRoomController owner;
    public final SpectatorModel spectator;

    public MuteCallback(LiveRoomController controller, SpectatorModel spectator) {
        this.owner = controller;
        this.spectator = spectator;
    }

    @Override
    public final void onError(okhttp3.Call call, Exception e) {
        // An error without an exception object shows no toast.
        if (e != null) {
            ToastUtil.showError(this.owner.context);
        }

    }

    @Override
    public final void onResponse(BaseNBean response) {
        if (response.getC() == 200 && response.getP() != null) {
            if (((LiveResultBean)response.getP()).isResult()) {
                this.spectator.setMute(1);
                this.owner.spectatorPanel.updateSpectator(this.spectator);
            }

            // The state message is built and sent whenever the code is 200 with a payload, even
            // when the payload's result flag is false.
            LiveChatModel chatModel = LiveMessageBuilder.buildStateMessage(this.owner.liveModel, this.spectator.getUserNickName() + " 被禁言");
            if (chatModel != null) {
                SendChatCallback callback = new SendChatCallback(this, chatModel);
                LiveChatHelper.sendChatRoomMessage(this.owner.liveModel, chatModel, callback);
            }
        }
    }
}
