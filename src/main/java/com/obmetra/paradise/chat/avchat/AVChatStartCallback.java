/*
 * Handles the result of starting an outgoing call. On success it records the chat id on the call
 * screen's user detail, and for video calls it also starts the local video view. On failure or
 * exception it stops the shared sound player.
 */
package com.obmetra.paradise.chat.avchat;

import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.obmetra.paradise.chat.avchat.widgets.AVChatSoundPlayer;
import com.obmetra.paradise.server.ServerApi;

public final class AVChatStartCallback implements AVChatCallback<AVChatData> {

    public final CallUserInfoCallback callback;

    public AVChatStartCallback(CallUserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(AVChatData data) {
        // The id goes to chatUi.userDetail, which is not necessarily the same object as
        // callback.userDetail.
        callback.chatUi.userDetail.setChatId(data.getChatId());
        if (callback.callType == AVChatType.VIDEO) {
            callback.chatUi.viewHolder.initLocalVideo(ServerApi.getAccount());
        }
    }

    @Override
    public void onFailed(int code) {
        AVChatSoundPlayer.instance().stop();
    }

    @Override
    public void onException(Throwable exception) {
        AVChatSoundPlayer.instance().stop();
    }

}
