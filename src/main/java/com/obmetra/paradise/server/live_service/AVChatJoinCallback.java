/*
 * Handles the result of joining an audio/video chat room for a LiveController. On success it hides
 * the link-mic view and its tip, then rebinds the anchor and CP views to the controller's current
 * live setup. Exceptions are logged under the LiveController class.
 */
package com.obmetra.paradise.server.live_service;

import android.view.View;

import com.jalnonix.utils.view_util.EDLog;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

public final class AVChatJoinCallback implements AVChatCallback<AVChatData> {

    public final LiveController owner;

    public AVChatJoinCallback(LiveController owner){
        super();

        this.owner = owner;
    }
    @Override
    public void onSuccess(AVChatData avChatData) {
        owner.linkMicView.setVisibility(View.GONE);
        owner.linkMicTipView.setVisibility(View.GONE);

        owner.anchorView.bindModel(owner.liveSetup);
        owner.cpView.bindModel(owner.liveSetup);
    }

    @Override
    public void onFailed(int code) {

    }

    @Override
    public void onException(Throwable e) {
        EDLog.e(LiveController.class,e.toString());
    }
}
