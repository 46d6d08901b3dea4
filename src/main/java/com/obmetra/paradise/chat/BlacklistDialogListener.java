/*
 * Confirm handler for a ChatRoomActivity's blacklist dialog. Confirming posts the activity's
 * targetUid as the "target_uid" form field to the add-blacklist URL and passes the reply to
 * AddBlacklistCallback. Cancelling does nothing.
 */
package com.obmetra.paradise.chat;

import com.zhy.http.okhttp.OkHttpUtils;

import app.config.ApiUrls;
import dialog.DialogUtils;

import java.util.HashMap;

public final class BlacklistDialogListener implements DialogUtils.ConfirmListener {

    private final ChatRoomActivity activity;

    public BlacklistDialogListener( ChatRoomActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void sureListener() {
        int i = ChatRoomActivity.DEFAULT_CODE;
        activity.getClass();
        HashMap<String, String> params = new HashMap<>();
        params.put("target_uid", activity.targetUid);
        OkHttpUtils.post().url(ApiUrls.addBlacklistUrl()).params(params).build().execute(new AddBlacklistCallback(activity));
    }

    @Override
    public void cancelListener() {

    }
}
