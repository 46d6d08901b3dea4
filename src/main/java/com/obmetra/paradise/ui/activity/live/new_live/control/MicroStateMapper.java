/*
 * Used by JoinChannelCallback as the spectator transformer. It sets the model's on-mic flag to the
 * session's isOnMic, reached through the join callback and then its UpMicroListCallback, and
 * returns the same model.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.obmetra.paradise.bean.live.SpectatorModel;

import live.spectator.SpectatorModelTransformer;

public final class MicroStateMapper implements SpectatorModelTransformer<SpectatorModel, SpectatorModel> {
    public final JoinChannelCallback owner;

    public MicroStateMapper(JoinChannelCallback joinChannelCallback) {
        owner = joinChannelCallback;
    }

    @Override
    public SpectatorModel transform(SpectatorModel spectatorModel) {
        // Three hops: join callback, then UpMicroListCallback, then LiveSession.
        spectatorModel.setUpMicro(owner.owner.owner.isOnMic);
        return spectatorModel;
    }
}
