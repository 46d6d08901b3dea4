/*
 * After a successful channel call, refreshes the anchor info on the live activity if the session
 * is still active. Exceptions are logged under NewLiveService's class, and failures are ignored.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.jalnonix.utils.view_util.EDLog;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.model.AVChatData;


public final class LiveRefreshCallback implements AVChatCallback<AVChatData> {
    public final LiveSession controller;

    public LiveRefreshCallback(LiveSession controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(AVChatData avChatData) {
        // Skips the refresh once the session is no longer active, so the activity is not touched
        // then.
        if (controller.isActive()) {
            controller.liveController.activity.refreshAnchorInfo();
        }
    }

    @Override
    public void onFailed(int i) {

    }

    @Override
    public void onException(Throwable throwable) {
        EDLog.e(NewLiveService.class, throwable.toString());
    }
}
