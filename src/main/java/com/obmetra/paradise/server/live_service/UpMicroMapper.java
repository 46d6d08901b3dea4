/*
 * Sets a spectator model's up-mic flag from the LiveController's isLinking, reached through the
 * UpMicJoinCallback's request owner, and returns the same instance changed in place.
 */
package com.obmetra.paradise.server.live_service;

import com.obmetra.paradise.bean.live.SpectatorModel;
import live.spectator.SpectatorModelTransformer;

public final class UpMicroMapper implements SpectatorModelTransformer<SpectatorModel, SpectatorModel> {
        public final UpMicJoinCallback owner;

        public UpMicroMapper(UpMicJoinCallback owner){
            super();

            this.owner = owner;
        }

        @Override
        public SpectatorModel transform(SpectatorModel model) {
            model.setUpMicro(this.owner.request.owner.isLinking);

            return model;
        }
    }
