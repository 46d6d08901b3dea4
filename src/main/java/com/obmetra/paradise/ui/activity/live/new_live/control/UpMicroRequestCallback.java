/*
 * Handles the server's answer to an up-mic request. On code 200 with a true result, it builds a
 * chat notice for the role in the link notification data and sends it; UpMicroCallback then
 * reports the mic as on. Role 1 uses live_anchor_operation_up_micro with type 1, and role 3 uses
 * live_control_operation_up_micro with type 3. A false result, any non-200 code, or an error
 * carrying an exception resets the session's link state.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.bean.live.LiveChatModel;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.live.join.LiveMessageBuilder;
import liveroom.LiveChatHelper;

import okhttp3.Call;

class UpMicroRequestCallback extends Callback {

    public final LiveSession owner;

    public UpMicroRequestCallback(LiveSession session) {
        owner = session;
    }

    @Override
    public void onError(Call call, Exception e) {
        // An error with a null exception is ignored, and the link state is not reset.
        if (e != null) {
            LiveSession.resetLinkState(owner);
        }
    }

    @Override
    public void onResponse(Object o) {
        BaseModel response = (BaseModel) o;
        if (response.c == 200) {
            // The payload is cast to ResultBean; a false result resets the link state exactly like
            // a non-200 code.
            if (!((ResultBean) response.getP()).isResult()) {
                LiveSession.resetLinkState(owner);
            } else {
                // For a role other than 1 or 3, the model stays null and null is still sent
                // together with the callback.
                LiveChatModel model2 = null;
                if (owner.setupModel.getLinkNotifData().getRole() == 1) {
                    model2 = LiveMessageBuilder.buildJoinMessage(owner.setupModel,
                            owner.setupModel.getSelfUserInfoModel(),
                            String.format(owner.context.getResources().getString(R.string.live_anchor_operation_up_micro),
                                    owner.setupModel.getSelfUserInfoModel().getUserNickName()), 1, true);
                } else if (owner.setupModel.getLinkNotifData().getRole() == 3) {
                    model2 = LiveMessageBuilder.buildJoinMessage(owner.setupModel,
                            owner.setupModel.getSelfUserInfoModel(),
                            String.format(owner.context.getResources().getString(R.string.live_control_operation_up_micro),
                                    owner.setupModel.getSelfUserInfoModel().getUserNickName()), 3, true);
                }
                LiveChatModel model = model2;
                // The same model goes to UpMicroCallback, which passes it to onMicStateChanged
                // once the send succeeds.
                LiveChatHelper.sendChatRoomMessage(owner.setupModel, model,
                        new UpMicroCallback(this, model)
                );
            }

        } else {
            LiveSession.resetLinkState(owner);
        }
    }
}
