/*
 * Passed to leaveRoom2 during teardown; success, failure and exceptions from leaving the room are
 * all ignored.
 */
package com.obmetra.paradise.ui.activity.live;

import com.netease.nimlib.sdk.avchat.AVChatCallback;

public final class LeaveRoomCallback implements AVChatCallback {
    @Override
    public void onException(Throwable e) {

    }

    @Override
    public void onFailed(int code) {

    }

    @Override
    public void onSuccess(Object o) {

    }
}
