/*
 * Handles the result of the up-mic chat message sent by UpMicroRequestCallback. On success it
 * reports the mic as on, true, to the session with that message; failures are ignored.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.netease.nimlib.sdk.RequestCallback;
import com.obmetra.paradise.bean.live.LiveChatModel;

public final class UpMicroCallback implements RequestCallback<Void> {
    public final UpMicroRequestCallback owner;
    public final LiveChatModel model;

    public UpMicroCallback(UpMicroRequestCallback owner,
                           LiveChatModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onSuccess(Void aVoid) {
        // owner.owner is the LiveSession held by the request callback.
        owner.owner.onMicStateChanged(true, model);
    }

    @Override
    public void onFailed(int i) {

    }

    @Override
    public void onException(Throwable throwable) {

    }
}
