/*
 * Completion callback for starting an AV chat through AVChatManager. On success it marks the call
 * active on the outer AVChatUI reached through the CallRequestCallback and applies the stored
 * speaker and mute settings. It then switches the screen from the calling layout to the in-call
 * layout and starts the call timer. It also starts a DelayedUiRunnable, which hides the state text
 * about 100 ms later on the UI thread. Failures and exceptions are only logged, so no in-call
 * layout change happens on those paths.
 */
package com.obmetra.paradise.chat.avchat;

import android.os.SystemClock;
import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.obmetra.paradise.R;
import com.obmetra.paradise.server.ServerApi;

public final class ChatStartCallback implements AVChatCallback<Void> {

    public final CallRequestCallback callback;

    public ChatStartCallback(CallRequestCallback callRequestCallback) {
        this.callback = callRequestCallback;
    }

    @Override
    public void onSuccess(Void aVoid) {
        AVChatUI ui = callback.outer;
        ui.inCall = true;
        // Video calls show the remote render keyed by ServerApi.getAccount(); audio calls hide the
        // video container instead.
        if (ui.chatType == AVChatType.VIDEO.getValue()) {
            callback.outer.showRemoteRender(ServerApi.getAccount());
        } else {
            callback.outer.viewHolder.containerView.setVisibility(View.GONE);
        }

        // Speaker and mute come from the AVChatUI flags; in the audio branch below, the speaker is
        // switched off again after this call.
        AVChatManager.getInstance().setSpeaker(callback.outer.speakerOn);
        AVChatManager.getInstance().muteLocalAudio(callback.outer.muted);
        (new Thread(new DelayedUiRunnable(this))).start();
        callback.outer.bottomView.setVisibility(View.VISIBLE);
        callback.outer.bottomControls.setVisibility(View.GONE);
        callback.outer.actionBar.setVisibility(View.VISIBLE);
        callback.outer.topControls.setVisibility(View.VISIBLE);
        callback.outer.sideControls.setVisibility(View.VISIBLE);
        callback.outer.centerView.setVisibility(View.GONE);
        callback.outer.topView.setVisibility(View.VISIBLE);
        callback.outer.videoTopLayout.setVisibility(View.INVISIBLE);
        callback.outer.bottomLayout.setVisibility(View.VISIBLE);
        // Both branches start the timer from SystemClock.elapsedRealtime(), which keeps counting
        // regardless of wall-clock changes. Audio keeps rootView visible and hides the name and
        // pay icon; video hides rootView and shows the peer's nickname and avatar.
        if (callback.outer.chatType == AVChatType.AUDIO.getValue()) {
            callback.outer.rootView.setVisibility(View.VISIBLE);
            callback.outer.startTimer(SystemClock.elapsedRealtime());
            callback.outer.userNameText.setVisibility(View.GONE);
            callback.outer.payIcon.setVisibility(View.GONE);
            AVChatManager.getInstance().setSpeaker(false);
        } else {
            callback.outer.rootView.setVisibility(View.GONE);
            callback.outer.senderNameView.setVisibility(View.VISIBLE);
            // nullToEmpty keeps setText from receiving null when the peer has no nickname.
            callback.outer.senderNameView.setText(StringUtils.nullToEmpty(callback.outer.userDetail.getNickName()));
            callback.outer.avatarImage.setVisibility(View.VISIBLE);
            callback.outer.startTimer(SystemClock.elapsedRealtime());
            callback.outer.stateText.setVisibility(View.GONE);
        }

        if (callback.outer.speakerOn) {
            callback.outer.speakerIcon.setImageResource(R.drawable.video_chat_speaker);
        } else {
            callback.outer.speakerIcon.setImageResource(R.drawable.video_chat_speaker_off);
        }
    }

    @Override
    public void onFailed(int i) {
        EDLog.e(ChatStartCallback.class, "error code " + i);
    }

    @Override
    public void onException(Throwable throwable) {
        EDLog.e(ChatStartCallback.class, throwable.toString());
    }

}
