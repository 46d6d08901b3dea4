/*
 * Finishes joining a live room once the audio/video channel request returns. On success, and on
 * failure code 417 only, it joins the RTC room through LiveRtcHelper with a new
 * LiveRefreshCallback bound to the session. It then enters the chat room through the session's
 * service, using the same setup model. Exceptions are only logged, under the NewLiveService tag.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import android.content.Context;

import com.jalnonix.utils.view_util.EDLog;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.obmetra.paradise.bean.live.LiveSetupModel;

import liveroom.LiveRtcHelper;

public final class AVChatJoinCallback implements AVChatCallback<AVChatChannelInfo> {
    public final LiveSession presenter;
    public final LiveSetupModel setupModel;

    public AVChatJoinCallback(LiveSession momentPresenter, LiveSetupModel liveSetupModel) {
        this.presenter = momentPresenter;
        this.setupModel = liveSetupModel;
    }

    @Override
    public final void onFailed(int ec) {
        // Only code 417 takes the same join path as onSuccess; any other failure code returns
        // without doing anything.
        if (ec == 417) {
            LiveSession momentPresenter = this.presenter;
            LiveRefreshCallback mediaGridAdapter = new LiveRefreshCallback(momentPresenter);
            Context context = momentPresenter.context;
            LiveSetupModel liveSetupModel = this.setupModel;
            LiveRtcHelper.joinRoom(context, mediaGridAdapter, liveSetupModel);
            momentPresenter.service.enterChatRoom2(liveSetupModel);
        }
    }

    @Override
    public final void onException(Throwable exception) {
        EDLog.e(NewLiveService.class, exception.toString());
    }

    @Override
    public final void onSuccess(AVChatChannelInfo aVChatChannelInfo) {
        LiveSession momentPresenter = this.presenter;
        LiveRefreshCallback mediaGridAdapter = new LiveRefreshCallback(momentPresenter);
        Context context = momentPresenter.context;
        LiveSetupModel liveSetupModel = this.setupModel;
        // The RTC join is started before the chat room is entered, and both calls use the setup
        // model stored at construction.
        LiveRtcHelper.joinRoom(context, mediaGridAdapter, liveSetupModel);
        momentPresenter.service.enterChatRoom2(liveSetupModel);
    }
}
