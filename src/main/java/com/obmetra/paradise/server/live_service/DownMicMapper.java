/*
 * Transforms a spectator model when its user leaves the mic. It clears the model's up-mic flag,
 * sends a link-mic-over message naming the local user to the chat room, and returns the same model
 * instance. ChatListRefreshCallback adds the message to the chat panel once the send succeeds.
 */
package com.obmetra.paradise.server.live_service;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.live.LiveChatModel;
import com.obmetra.paradise.bean.live.SpectatorModel;
import app.live.join.LiveMessageBuilder;
import live.spectator.SpectatorModelTransformer;
import liveroom.LiveChatHelper;

public final class DownMicMapper implements SpectatorModelTransformer<SpectatorModel, SpectatorModel> {
        public final LiveController owner;

        public DownMicMapper(LiveController owner){
            super();

            this.owner = owner;
        }

        @Override
        public SpectatorModel transform(SpectatorModel model) {
            // The input model is changed in place rather than copied.
            model.setUpMicro(false);
            LiveChatModel msg = LiveMessageBuilder.buildJoinMessage(owner.liveSetup, owner.liveSetup.getSelfUserInfoModel(), String.format(owner.context.getResources().getString(R.string.live_link_micro_over), owner.liveSetup.getSelfUserInfoModel().getUserNickName()), 5, false);
            LiveChatHelper.sendChatRoomMessage(owner.liveSetup, msg, new ChatListRefreshCallback(this, msg));

            return model;
        }
    }
