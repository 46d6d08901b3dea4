/*
 * Acts as the spectator transformer for leaving the mic. It clears the model's on-mic flag and
 * returns the same model. When showNotice is false, it also sends a type-5 chat-room message made
 * from live_link_micro_over and the self nickname; MicroOverMessageCallback then adds that message
 * to the chat list.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.live.LiveChatModel;
import com.obmetra.paradise.bean.live.SpectatorModel;

import app.live.join.LiveMessageBuilder;
import liveroom.LiveChatHelper;
import live.spectator.SpectatorModelTransformer;

public final class SpectatorMicroMapper implements SpectatorModelTransformer<SpectatorModel, SpectatorModel> {
    public final LiveSession owner;
    public final boolean showNotice;

    public SpectatorMicroMapper(LiveSession session, boolean showNotice) {
        owner = session;
        this.showNotice = showNotice;
    }

    @Override
    public SpectatorModel transform(SpectatorModel spectatorModel) {
        spectatorModel.setUpMicro(false);
        // A showNotice of true skips the message entirely; false sends it.
        if (!showNotice) {
            LiveChatModel model = LiveMessageBuilder.buildJoinMessage(owner.setupModel,
                    owner.setupModel.getSelfUserInfoModel(), String.format(owner.context.getResources().getString(R.string.live_link_micro_over),
                            owner.setupModel.getSelfUserInfoModel().getUserNickName()), 5, false);
            // The send is asynchronous, so transform returns before the message is added to the
            // chat list.
            LiveChatHelper.sendChatRoomMessage(owner.setupModel, model, new MicroOverMessageCallback(this, model));
        }
        return spectatorModel;
    }
}
