/*
 * Turns a list of chat room members into SpectatorModel entries, swaps in the local self model for
 * the user's own account, counts the members who are not the setup's self user and hands the list
 * to SpectatorListManager. Nick, avatar, room id and account are copied directly, and mute state
 * is stored as 1 for muted and 2 otherwise.
 */
package com.obmetra.paradise.server.live_service;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.obmetra.paradise.bean.live.SpectatorModel;
import live.spectator.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class RoomMemberCallback implements ResultCallback {
    public final LiveService$5 owner;
    public final SpectatorModel selfModel;

    public RoomMemberCallback(LiveService$5 owner, SpectatorModel selfModel) {
        this.owner = owner;
        this.selfModel = selfModel;
    }

    @Override
    public final void onResult(Object result, boolean success) {
        List members = (List) result;
        // A null result adds nothing and leaves the counter unchanged.
        if (members != null) {
            ArrayList<SpectatorModel> spectators = new ArrayList<>();

            for (int index = 0; index < members.size(); ++index) {
                ChatRoomMember member = (ChatRoomMember) members.get(index);
                SpectatorModel spectatorModel = new SpectatorModel();
                spectatorModel.setUserNickName(member.getNick());
                spectatorModel.setAvatarPath(member.getAvatar());
                spectatorModel.setRoomId(member.getRoomId());
                if (member.isMuted()) {
                    spectatorModel.setMute(1);
                } else {
                    spectatorModel.setMute(2);
                }

                spectatorModel.setUserId(member.getAccount());
                spectators.add(spectatorModel);
            }

            int count = spectators.size();
            if (count > 0) {
                // replace the entry of the own user with the local model
                for (int index = 0; index < count; ++index) {
                    SpectatorModel model = spectators.get(index);
                    SpectatorModel self = this.selfModel;
                    // Without a self model the method returns here, so nothing is counted or added
                    // to the manager.
                    if (self == null) {
                        return;
                    }

                    // Replacing at the same index keeps the list order, so the own entry stays
                    // where the room listed it.
                    if (self.getUserId().equals(model.getUserId())) {
                        spectators.remove(index);
                        spectators.add(index, self);
                    }
                }
            }

            // The counter rises by one for each entry whose id differs from the setup's self user
            // id; for example, 5 members that include the own user add 4.
            for (int index = 0; index < spectators.size(); ++index) {
                if (!spectators.get(index).getUserId().equals(this.owner.this$0.setupModel.getSelfUserInfoModel().getUserId())) {
                    SpectatorListManager.getInstance().counter++;
                }
            }

            SpectatorListManager.getInstance().addSpectators(spectators);
        }

    }
}
