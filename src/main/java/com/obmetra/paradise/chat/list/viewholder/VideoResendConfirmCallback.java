/*
 * On confirm, resends a video message: it readdresses the attachment, deletes the old message from
 * local chat history and queues the video URL for upload again together with the same message.
 */
package com.obmetra.paradise.chat.list.viewholder;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.obmetra.paradise.helper.ChatMediaUploadManager;
import com.obmetra.paradise.server.ServerApi;
import dialog.DialogUtils;

import java.util.ArrayList;

public final class VideoResendConfirmCallback implements DialogUtils.ConfirmListener {
    private final VideoResendClickListener listener;

    public VideoResendConfirmCallback(VideoResendClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void cancelListener() {
    }

    @Override
    public final void sureListener() {
        listener.attachment.setFrom(ServerApi.getAccountId());
        listener.attachment.setTo(listener.message.getSessionId());
        //删除原聊天内容
        NIMClient.getService(MsgService.class).deleteChattingHistory(listener.message);

        // The upload takes a list, which here holds just the video URL; "1" is passed on this
        // video path, where the voice resend passes "2".
        ArrayList<String> images = new ArrayList<>(1);
        images.add(listener.attachment.getUrl());
        //重新上传视频
        ChatMediaUploadManager.getInstance().addUpload("1", listener.message, images);
    }
}
