/*
 * Completes the go-on-mic flow that UpMicroListCallback starts. Once the audio channel is joined,
 * it marks the self user and the member as on mic and unmuted, applies mute and speaker, refreshes
 * the room and then the spectator entry, and finally resets the link state. Failure and exception
 * only log and show a toast.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import android.widget.Toast;

import com.jalnonix.utils.view_util.EDLog;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.obmetra.paradise.app.MyApp;

import liveroom.LiveRtcHelper;

public final class JoinChannelCallback implements AVChatCallback<AVChatData> {

    public final UpMicroListCallback owner;

    public JoinChannelCallback(UpMicroListCallback upMicroListCallback) {
        owner = upMicroListCallback;
    }

    @Override
    public void onSuccess(AVChatData avChatData) {
        EDLog.d("join channel success");
        // The self model gets owner.enable, while the member below gets isOnMic, which is set to
        // true on the next line.
        owner.owner.setupModel.getSelfUserInfoModel().setUpMicro(owner.enable);
        owner.owner.isOnMic = true;
        owner.member.setNoVoice(false);
        owner.member.setUpMicro(owner.owner.isOnMic);
        // isNoVoice is false at this point, set two lines above.
        LiveRtcHelper.setMuteAndSpeaker(owner.member.isNoVoice());
        owner.owner.refreshRoom();
        // MicroStateMapper reads isOnMic when it transforms, so isOnMic must already be true
        // before this call.
        NewLiveService.refreshSpectator(owner.member.getUserId(), owner.member, new MicroStateMapper(this));
        LiveSession.resetLinkState(owner.owner);
    }

    @Override
    public void onFailed(int i) {
        EDLog.e("join channel failed, code:" + i);
        Toast.makeText(MyApp.appInstance, "上麦失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onException(Throwable throwable) {
        EDLog.e("join channel exception, throwable:" + throwable.getMessage());
        Toast.makeText(MyApp.appInstance, "上麦失败", Toast.LENGTH_SHORT).show();
    }
}
